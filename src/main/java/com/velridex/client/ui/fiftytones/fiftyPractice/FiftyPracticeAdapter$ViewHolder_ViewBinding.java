/*
 * Binds the four views of one practice-option row into a FiftyPracticeAdapter.ViewHolder, and
 * later releases them. The constructor looks up each view by id in the row's layout and assigns it
 * to the holder's field. unbind drops the holder reference first and then nulls each field, so a
 * second call finds no target and throws.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FiftyPracticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FiftyPracticeAdapter.ViewHolder target;

  @UiThread
  public FiftyPracticeAdapter$ViewHolder_ViewBinding(FiftyPracticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks one of these ids, or uses another
    // view class for it, fails here at bind time rather than later in the adapter.
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
    target.ivIsright = Utils.findRequiredViewAsType(source, R.id.iv_isright, "field 'ivIsright'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlOptionsAll = Utils.findRequiredViewAsType(source, R.id.rl_options_all, "field 'rlOptionsAll'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyPracticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOptions = null;
    target.ivIsright = null;
    target.ivPlay = null;
    target.rlOptionsAll = null;
  }
}
