/*
 * Binds the three views of the sex choice screen into the activity's fields by id and clears them
 * again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type.
 * Unbind may run only once, because a second call throws IllegalStateException.
 */
package com.velridex.client.ui.login.sexchoose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class SexChooseActivity_ViewBinding implements Unbinder {
  public SexChooseActivity target;

  @UiThread
  public SexChooseActivity_ViewBinding(SexChooseActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBoy = Utils.findRequiredViewAsType(source, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
    target.llGirl = Utils.findRequiredViewAsType(source, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexChooseActivity target = this.target;
    // The null target set below is what marks the binding as cleared, so a repeat unbind is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBoy = null;
    target.llGirl = null;
  }
}
