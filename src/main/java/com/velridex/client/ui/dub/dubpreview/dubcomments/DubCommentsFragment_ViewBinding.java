/*
 * Attaches the fragment's comment list and refresh frame by view id when constructed, and clears
 * both fields again in unbind.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubCommentsFragment_ViewBinding implements Unbinder {
  public DubCommentsFragment target;

  @UiThread
  public DubCommentsFragment_ViewBinding(DubCommentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.rvDubComment = Utils.findRequiredViewAsType(source, R.id.rv_dub_comment, "field 'rvDubComment'", RecyclerView.class);
    target.ptrFrameComment = Utils.findRequiredViewAsType(source, R.id.ptr_frame_comment, "field 'ptrFrameComment'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubCommentsFragment target = this.target;
    // A second unbind finds target null and throws. target is cleared before the fields, so this
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDubComment = null;
    target.ptrFrameComment = null;
  }
}
