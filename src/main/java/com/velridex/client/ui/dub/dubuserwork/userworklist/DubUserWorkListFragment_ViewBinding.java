/*
 * Butter Knife binding for the work-list fragment: the constructor finds the RecyclerView and the
 * pull-to-refresh layout in the inflated view and assigns them to the fragment's fields, failing
 * if either id is missing or has the wrong type. unbind clears them.
 */
package com.velridex.client.ui.dub.dubuserwork.userworklist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubUserWorkListFragment_ViewBinding implements Unbinder {
  private DubUserWorkListFragment target;

  @UiThread
  public DubUserWorkListFragment_ViewBinding(DubUserWorkListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubUserWorkListFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
  }
}
