/*
 * Looks up the list and the pull-to-refresh frame in the fragment's inflated layout and assigns
 * them to the fragment's public fields. unbind later nulls both fields and drops the target, and a
 * second call throws instead of running silently.
 */
package com.velridex.client.ui.dub.dubpreview.dubrack;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubRackFragment_ViewBinding implements Unbinder {
  public DubRackFragment target;

  @UiThread
  public DubRackFragment_ViewBinding(DubRackFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view has another type.
    target.rvDubRack = Utils.findRequiredViewAsType(source, R.id.rv_dub_rack, "field 'rvDubRack'", RecyclerView.class);
    target.ptrFrameRack = Utils.findRequiredViewAsType(source, R.id.ptr_frame_rack, "field 'ptrFrameRack'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubRackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeated unbind.
    this.target = null;

    target.rvDubRack = null;
    target.ptrFrameRack = null;
  }
}
