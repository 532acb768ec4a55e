package com.velridex.client.ui.dub.dubshow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

public class DubShowActivity_ViewBinding implements Unbinder {
  public DubShowActivity target;

  @UiThread
  public DubShowActivity_ViewBinding(DubShowActivity target, View source) {
    this.target = target;

    target.mGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mGSYVideoPlayer, "field 'mGSYVideoPlayer'", CustomDubGSYVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGSYVideoPlayer = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
  }
}
