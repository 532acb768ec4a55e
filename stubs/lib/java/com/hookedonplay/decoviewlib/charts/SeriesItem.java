/* Stand-in for DecoView (not served here): one arc of a DecoView, with its colour, line width,
   range and current value. */
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {
    private final int color;
    private final float lineWidth;
    private final float minValue;
    private final float maxValue;
    private float position;
    private boolean visible;

    private SeriesItem(Builder builder) {
        this.color = builder.color;
        this.lineWidth = builder.lineWidth;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.position = builder.initialValue;
        this.visible = builder.initialVisibility;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Share of the range the current value has reached, 0..1. */
    public float getFraction() {
        if (maxValue <= minValue) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (position - minValue) / (maxValue - minValue)));
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public static class Builder {
        private final int color;
        private float lineWidth = 30f;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private boolean initialVisibility = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        /** false: the arc stays hidden until an EVENT_SHOW event. */
        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
