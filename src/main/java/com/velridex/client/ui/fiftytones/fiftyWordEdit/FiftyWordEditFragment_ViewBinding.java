/*
 * Binds FiftyWordEditFragment's views from a root view by id, wires click listeners on the center
 * text and the play icon, and clears all of it in unbind. Each lookup throws if the id is missing
 * or the view has the wrong class. The play icon's listener calls the no-argument onViewClicked
 * before the one taking the view.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.SignatureView;

public class FiftyWordEditFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  public FiftyWordEditFragment target;

  /**
   * Kept so unbind can detach the listener set on this view after the fragment's fields are
   * nulled.
   */
  public View tvCenterView;

  public View ivPlayView;

  @UiThread
  public FiftyWordEditFragment_ViewBinding(final FiftyWordEditFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTriangle1 = Utils.findRequiredViewAsType(source, R.id.iv_triangle1, "field 'ivTriangle1'", ImageView.class);
    target.ivTriangle2 = Utils.findRequiredViewAsType(source, R.id.iv_triangle2, "field 'ivTriangle2'", ImageView.class);
    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    target.svUsersign = Utils.findRequiredViewAsType(source, R.id.sv_usersign, "field 'svUsersign'", SignatureView.class);
    target.tvShowWord = Utils.findRequiredViewAsType(source, R.id.tv_show_word, "field 'tvShowWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay', method 'onViewClicked', and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyWordEditFragment target = this.target;
    // A second unbind throws instead of hitting the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.ivTriangle1 = null;
    target.ivTriangle2 = null;
    target.ivDisplay = null;
    target.svUsersign = null;
    target.tvShowWord = null;
    target.ivPlay = null;

    // Removing listeners drops the anonymous classes' hold on the fragment through the captured
    // target.
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
