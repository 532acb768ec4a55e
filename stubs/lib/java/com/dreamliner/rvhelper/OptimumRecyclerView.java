/* Stand-in for dreamliner rvhelper (not served here): a FrameLayout holding a RecyclerView,
   usable as a list through setLayoutManager/setAdapter. */
package com.dreamliner.rvhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only the RecyclerView is held here: the library's refresh, empty and loading views, and their
 * setters, are left out.
 */
public class OptimumRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;

    public OptimumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
