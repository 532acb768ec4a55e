/*
 * Binds the dub show screen's views into DubShowActivity fields and wires five clickable views to
 * its onViewClick method. unbind undoes both, so the views no longer reach the activity. The
 * constructor runs once, on the UI thread, against the inflated layout. unbind may run only once
 * after that.
 */
package com.velridex.client.ui.dub.dubshow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

public class DubShowActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to detect a second call.
   */
  public DubShowActivity target;

  /**
   * unbind uses this array to detach the same listeners. The three share views live only here, not
   * in activity fields.
   */
  public View[] clickViews;

  @UiThread
  public DubShowActivity_ViewBinding(final DubShowActivity target, View source) {
    this.target = target;

    target.mGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mGSYVideoPlayer, "field 'mGSYVideoPlayer'", CustomDubGSYVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llDubFinal = Utils.findRequiredViewAsType(source, R.id.ll_dub_final, "field 'llDubFinal'", LinearLayout.class);
    target.tvDubFinish = Utils.findRequiredViewAsType(source, R.id.tv_dub_finish, "field 'tvDubFinish'", TextView.class);
    target.tvDubPublish = Utils.findRequiredViewAsType(source, R.id.tv_dub_publish, "field 'tvDubPublish'", TextView.class);
    // This must come after the field lookups above, because its first two entries are read from
    // target.tvDubFinish and target.tvDubPublish.
    clickViews = new View[]{target.tvDubFinish, target.tvDubPublish, Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClick'"),
            Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClick'"), Utils.findRequiredView(source, R.id.tv_share_fir, "method 'onViewClick'")};
    for (View view : clickViews) {
      // Each view gets its own debouncing listener, so a quick double tap does not call
      // onViewClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }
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
    target.llDubFinal = null;
    target.tvDubFinish = null;
    target.tvDubPublish = null;

    // The share views can only be reached through clickViews, so the array is walked before it is
    // dropped.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
