/*
 * Connects SubtitleShowFragment to its inflated layout. It looks up the subtitle RecyclerView and
 * assigns it to the fragment's public field, and it clears that field again on unbind.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class SubtitleShowFragment_ViewBinding implements Unbinder {
  public SubtitleShowFragment target;

  @UiThread
  public SubtitleShowFragment_ViewBinding(SubtitleShowFragment target, View source) {
    this.target = target;

    target.rv_dub_finalpreview_subtitle = Utils.findRequiredViewAsType(source, R.id.rv_dub_finalpreview_subtitle, "field 'rv_dub_finalpreview_subtitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleShowFragment target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dub_finalpreview_subtitle = null;
  }
}
