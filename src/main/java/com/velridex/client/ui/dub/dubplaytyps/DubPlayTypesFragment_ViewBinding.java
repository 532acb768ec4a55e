/*
 * Butter Knife binding that fills the tab layout and pager fields of DubPlayTypesFragment from its
 * inflated view and clears them again on unbind.
 */
package com.velridex.client.ui.dub.dubplaytyps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomSlidingTabLayout;
import com.velridex.client.widgets.CustomViewPager;

public class DubPlayTypesFragment_ViewBinding implements Unbinder {
  public DubPlayTypesFragment target;

  @UiThread
  public DubPlayTypesFragment_ViewBinding(DubPlayTypesFragment target, View source) {
    this.target = target;

    // These are required lookups, so a missing view or a view of the wrong type throws here
    // instead of leaving the field null.
    target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubPlayTypesFragment target = this.target;
    // A second unbind throws because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
