/* Stand-in for DecoView (not served here): a View that draws its series as arcs on one ring,
   each filled to its current value, and applies events after their delay (the
   change itself is immediate, not animated). */
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalAngle = 360;
    private int rotateAngle = 0;
    private int generation;

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds a series and returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    public void addEvent(DecoEvent event) {
        int addedIn = generation;
        postDelayed(() -> {
            if (addedIn == generation) {
                apply(event);
            }
        }, event.getDelay());
    }

    /** Removes every series; events still waiting for their delay are dropped. */
    public void deleteAll() {
        generation++;
        series.clear();
        invalidate();
    }

    private void apply(DecoEvent event) {
        for (int i = 0; i < series.size(); i++) {
            if (event.getIndex() != -1 && event.getIndex() != i) {
                continue;
            }
            SeriesItem item = series.get(i);
            switch (event.getEventType()) {
                case EVENT_SHOW:
                    item.setVisible(event.isShow());
                    break;
                case EVENT_MOVE:
                    item.setPosition(event.getEndPosition());
                    item.setVisible(true);
                    break;
            }
        }
        invalidate();
    }

    /**
     * The ring spans totalAngle degrees; rotateAngle turns its start clockwise from the top
     * (180 starts at the bottom).
     */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0f;
        for (SeriesItem item : series) {
            widest = Math.max(widest, item.getLineWidth());
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + widest / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + widest / 2f;
        bounds.set(left, top, left + size - widest, top + size - widest);
        for (SeriesItem item : series) {
            float sweep = totalAngle * item.getFraction();
            if (!item.isVisible() || sweep <= 0f) {
                continue;
            }
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            canvas.drawArc(bounds, -90f + rotateAngle, sweep, false, paint);
        }
    }
}
