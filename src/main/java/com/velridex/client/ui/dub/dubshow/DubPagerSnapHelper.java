/*
 * Overrides PagerSnapHelper for vertical lists only. findSnapView picks the child whose decorated
 * top lies closest to the padded top, and calculateDistanceToFinalSnap returns the vertical scroll
 * that brings it there.
 */
package com.velridex.client.ui.dub.dubshow;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 字幕逐条吸附：停下时离顶部最近的一条对齐到列表顶部，所以第一条可见项就是选中的字幕
 */
public class DubPagerSnapHelper extends PagerSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
        // x is always 0; y is the view's decorated top minus the top padding. A top of 120 with
        // padding 20 scrolls 100 px down, and a negative result scrolls up.
        return new int[]{0, helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Uses the absolute distance, so rows just above the top count too. Ties keep the
            // earlier child, and with no children null is returned, meaning no snap.
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
