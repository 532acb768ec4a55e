/*
 * Connects the preview activity to its layout. The constructor finds nine views by id, casts each
 * to its field's type and assigns it. unbind drops the activity reference and sets those nine
 * fields back to null, and it may run only once per binding.
 */
package com.velridex.client.ui.dub.dubpreview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomSlidingTabLayout;
import com.velridex.client.widgets.StickyNestedScrollLayout;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the nine views by id. unbind nulls them, so callbacks that run later must null-check.
 */
public class DubPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; unbind sets it to null, and that null is how a cleared binding is
     * detected.
     */
    public DubPreviewActivity target;

    @UiThread
    public DubPreviewActivity_ViewBinding(DubPreviewActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the field in the quoted text, when the id is absent from
        // source or its view has a different type.
        target.btn_dub_bottom_box_dub = Utils.findRequiredViewAsType(source, R.id.btn_dub_bottom_box_dub, "field 'btn_dub_bottom_box_dub'", Button.class);
        target.ivv_dub_video = Utils.findRequiredViewAsType(source, R.id.ivv_dub_video, "field 'ivv_dub_video'", CustomDubGSYVideoPlayer.class);
        target.tvDubPreviewComment = Utils.findRequiredViewAsType(source, R.id.tv_dub_preview_comment, "field 'tvDubPreviewComment'", TextView.class);
        target.tvDubPreviewShare = Utils.findRequiredViewAsType(source, R.id.tv_dub_preview_share, "field 'tvDubPreviewShare'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubPreviewActivity target = this.target;
        // A second unbind throws here instead of clearing fields on an activity that is no longer
        // held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_dub_bottom_box_dub = null;
        target.ivv_dub_video = null;
        target.tvDubPreviewComment = null;
        target.tvDubPreviewShare = null;
        target.mRecyclerView = null;
        target.ptrframe = null;
        target.mStickyNestedScrollLayout = null;
        target.mCustomSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
