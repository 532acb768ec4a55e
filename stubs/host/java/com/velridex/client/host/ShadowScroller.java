/*
 * Part of the app's host here (Robolectric stands in for the Android device). Robolectric's clock
 * stands still while its main looper runs the tasks that are due, so a scroll animation that
 * re-posts itself until its Scroller ends (the pull-to-refresh header's) would run forever at one
 * instant. Under the host a Scroller's animation ends at its first step, at its final position.
 * Registered in src/test/resources/robolectric.properties.
 */
package com.velridex.client.host;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Scroller.class)
public class ShadowScroller {
    @RealObject
    private Scroller scroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (scroller.isFinished()) {
            return false;
        }
        // Android's Scroller advances with elapsed time over its duration; here the first call
        // jumps to the final position.
        scroller.abortAnimation();
        return true;
    }
}
