/*
 * Looks up the banner fragment's four widgets in the inflated view, stores them in its fields, and
 * clears them again on unbind.
 */
package com.velridex.client.ui.course.midbanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class MidBannerFragment_ViewBinding implements Unbinder {
  public MidBannerFragment target;

  @UiThread
  public MidBannerFragment_ViewBinding(MidBannerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivTopbanner = Utils.findRequiredViewAsType(source, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.rlPeopleCount = Utils.findRequiredViewAsType(source, R.id.rl_people_count, "field 'rlPeopleCount'", LinearLayout.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MidBannerFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbanner = null;
    target.tvPeopleCount = null;
    target.rlPeopleCount = null;
    target.ivPeople = null;
  }
}
