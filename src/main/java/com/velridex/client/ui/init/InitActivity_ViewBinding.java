/*
 * ButterKnife binding that fills ivWelcome, sbDownload and tvSb of InitActivity from the inflated
 * layout; findRequiredViewAsType fails when a view id is missing or of the wrong type.
 */
package com.velridex.client.ui.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class InitActivity_ViewBinding implements Unbinder {
  public InitActivity target;

  @UiThread
  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.sbDownload = Utils.findRequiredViewAsType(source, R.id.sb_download, "field 'sbDownload'", ProgressBar.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitActivity target = this.target;
    // unbind may run only once: a second call finds target null and throws, and the fields are
    // nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.sbDownload = null;
    target.tvSb = null;
  }
}
