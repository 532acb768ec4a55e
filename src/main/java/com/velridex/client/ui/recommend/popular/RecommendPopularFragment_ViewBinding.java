/*
 * Finds the fragment's grid and pull-to-refresh layout in the inflated view, stores them in its
 * public fields, and nulls them again on unbind.
 */
package com.velridex.client.ui.recommend.popular;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendPopularFragment_ViewBinding implements Unbinder {
  public RecommendPopularFragment fragment;

  @UiThread
  public RecommendPopularFragment_ViewBinding(RecommendPopularFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPopularFragment target = fragment;
    // A second unbind throws; the fragment reference is cleared before its fields so that a repeat
    // call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mRecyclerView = null;
    target.mPtrFrame = null;
  }
}
