/*
 * Looks up the fragment's RecyclerView and pull-to-refresh frame by id in the given root view and
 * stores them in its public fields; unbind clears them again. Each lookup throws if the view is
 * missing or of another type.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubFailarmyDetailListFragment_ViewBinding implements Unbinder {
    public DubFailarmyDetailListFragment target;

    @UiThread
    public DubFailarmyDetailListFragment_ViewBinding(DubFailarmyDetailListFragment target,
            View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DubFailarmyDetailListFragment target = this.target;
        // A second unbind throws because the target is dropped on the first; the nulled mPtrFrame
        // is what the fragment's delayed refresh checks for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrame = null;
    }
}
