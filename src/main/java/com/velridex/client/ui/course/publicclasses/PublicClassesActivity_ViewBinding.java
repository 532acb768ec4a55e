/*
 * Binds the public class screen's widgets, sends clicks on the back, share and study views to
 * onViewClicked, and undoes all of it on unbind. The three clickable views are also kept in their
 * own fields, so unbind can remove their listeners after it has cleared the activity's references.
 */
package com.velridex.client.ui.course.publicclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.NormalGSYVideoPlayer;

public class PublicClassesActivity_ViewBinding implements Unbinder {
  public PublicClassesActivity target;

  public View leftView;
  public View rightView;
  public View studyView;

  @UiThread
  public PublicClassesActivity_ViewBinding(final PublicClassesActivity target, View source) {
    this.target = target;

    // One local is reused for each of the three views that also get a click handler.
    View view;
    // Lookup and cast are split so the raw view can be kept for unbind while the field gets the
    // typed view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoTeacher = Utils.findRequiredViewAsType(source, R.id.tv_video_teacher, "field 'tvVideoTeacher'", TextView.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_study, "field 'ivStudy' and method 'onViewClicked'");
    target.ivStudy = Utils.castView(view, R.id.iv_study, "field 'ivStudy'", ImageView.class);
    studyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The player is bound last and has no click handler, so unbind only clears its field.
    target.mGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.mGSYVideoPlayer, "field 'mGSYVideoPlayer'", NormalGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassesActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.tvVideoTitle = null;
    target.tvVideoTeacher = null;
    target.rvVideoList = null;
    target.ivStudy = null;
    target.mGSYVideoPlayer = null;

    // Removing the listeners stops the detached views from calling back into the activity after
    // unbind.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    studyView.setOnClickListener(null);
    studyView = null;
  }
}
