/*
 * Binds FiftyReviewActivity's views by id and routes clicks on four of them to the activity's
 * onViewClicked; unbind undoes both. The constructor stores each found view in the activity's
 * public fields. For the clickable views it also keeps the raw View, so unbind can detach that
 * view's listener later. unbind may run once only: a second call throws.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomViewPager;

public class FiftyReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public FiftyReviewActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View viewIvLeft;

  public View viewTvRight;

  public View viewTvChangeReview;

  public View viewTvChangeError;

  @UiThread
  public FiftyReviewActivity_ViewBinding(final FiftyReviewActivity target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first and then cast, so the same reference can carry the
    // listener. A missing or wrongly typed view makes ButterKnife throw here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // ButterKnife's debouncing listener folds a quick double tap into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.vpReview = Utils.findRequiredViewAsType(source, R.id.vp_review, "field 'vpReview'", CustomViewPager.class);
    target.rvRightTop = Utils.findRequiredViewAsType(source, R.id.rv_right_top, "field 'rvRightTop'", RecyclerView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_review, "field 'tvChangeReview' and method 'onViewClicked'");
    target.tvChangeReview = Utils.castView(view, R.id.tv_change_review, "field 'tvChangeReview'", TextView.class);
    viewTvChangeReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_error, "field 'tvChangeError' and method 'onViewClicked'");
    target.tvChangeError = Utils.castView(view, R.id.tv_change_error, "field 'tvChangeError'", TextView.class);
    viewTvChangeError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyReviewActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are set to null before the listeners are detached, so code that reads them
    // after unbind sees null.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.vpReview = null;
    target.rvRightTop = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.tvRight = null;
    target.tvChangeReview = null;
    target.tvChangeError = null;

    // Detaching the listeners ends the anonymous listeners' hold on the activity they captured as
    // target.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvChangeReview.setOnClickListener(null);
    viewTvChangeReview = null;
    viewTvChangeError.setOnClickListener(null);
    viewTvChangeError = null;
  }
}
