/*
 * Butter Knife binding that assigns the grid and the pull-to-refresh frame of
 * DubPlayTypesListFragment from its view and clears them on unbind.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubPlayTypesListFragment_ViewBinding implements Unbinder {
  public DubPlayTypesListFragment target;

  @UiThread
  public DubPlayTypesListFragment_ViewBinding(DubPlayTypesListFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type throws instead of
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubPlayTypesListFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrame = null;
  }
}
