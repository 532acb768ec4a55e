/*
 * Butter Knife view binding for the detail activity. The constructor looks up each view by id in
 * source and stores it in the activity's public field. Each lookup fails with an exception if the
 * id is missing or the view has the wrong type. unbind clears those fields, and it may run only
 * once.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomSlidingTabLayout;
import com.velridex.client.widgets.StickyNestedScrollLayout;

public class DubFailarmyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public DubFailarmyDetailActivity target;

  @UiThread
  public DubFailarmyDetailActivity_ViewBinding(DubFailarmyDetailActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Only a View is required here, so no type cast is checked.
    target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DubFailarmyDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the header-sizing runnable the activity posted in initView sees the
    // null views and returns early.
    target.ivCover = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvPlayCount = null;
    target.tvDesc = null;
    target.rlTitle = null;
    target.mCustomSlidingTabLayout = null;
    target.mViewPager = null;
    target.mStickyNestedScrollLayout = null;
    target.llTitle = null;
    target.mTopView = null;
  }
}
