/*
 * Binds DubFragment's view fields to views of the inflated layout and clears them again, in
 * ButterKnife's Unbinder style. The constructor looks up each id in source and throws if a view is
 * missing or has another type, so every field is non-null after binding. unbind nulls the same
 * fields, which is why DubFragment's delayed auto-refresh checks its layout for null.
 */
package com.velridex.client.ui.dub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomViewPager;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubFragment_ViewBinding implements Unbinder {
  public DubFragment target;

  @UiThread
  public DubFragment_ViewBinding(DubFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sticky_scroll_view_id, "field 'mViewPager'", CustomViewPager.class);
    target.ll_tab_container = Utils.findRequiredViewAsType(source, R.id.sticky_nav_view_id, "field 'll_tab_container'", LinearLayout.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tvWishPool = Utils.findRequiredViewAsType(source, R.id.tv_wish_pool, "field 'tvWishPool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ll_tab_container = null;
    target.mStickyNestedScrollLayout = null;
    target.mPtrClassicFrameLayout = null;
    target.tvWishPool = null;
  }
}
