/*
 * Binds the list screen's views into the activity and wires its four tap targets. The constructor
 * looks up each required view in the source view, stores it in the activity's fields, and gives
 * the comment, like, share and dub containers click listeners that all forward to the activity's
 * onViewClick. unbind reverses this: it nulls the activity's view fields and detaches those four
 * listeners, and may be called only once.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class DubFailarmyWorkListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * released.
   */
  public DubFailarmyWorkListActivity target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  public View commentView;

  public View likeView;

  public View shareView;

  public View dubView;

  @UiThread
  public DubFailarmyWorkListActivity_ViewBinding(DubFailarmyWorkListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClick'");
    target.llComment = view;
    commentView = view;
    // The debouncing listener drops rapid repeat taps; all four listeners pass the tapped view to
    // the same onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llBottomComment = Utils.findRequiredView(source, R.id.ll_bottom_comment, "field 'llBottomComment'");
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClick'");
    target.llLike = view;
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClick'");
    target.llShare = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dub, "field 'llDub' and method 'onViewClick'");
    target.llDub = view;
    dubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubFailarmyWorkListActivity target = this.target;
    // Nulling target right after this check makes a second unbind call fail here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llComment = null;
    target.llBottomComment = null;
    target.llLike = null;
    target.llShare = null;
    target.llDub = null;
    target.tvCommentNum = null;
    target.ivLike = null;
    target.tvLikeNum = null;

    // Detaching the listeners drops the anonymous listeners, which each hold a reference to the
    // activity.
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    dubView.setOnClickListener(null);
    dubView = null;
  }
}
