/*
 * Wires a FiftyReviewFragment to its layout. The constructor looks up each required view by id in
 * source, casts it to the field's type and stores it on the fragment. It also gives tv_commit a
 * debounced click listener that forwards the clicked view to onViewClicked. unbind reverses all of
 * this, nulling every field and detaching that listener, and it may run only once.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class FiftyReviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public FiftyReviewFragment target;

  /**
   * Kept only so unbind can remove the click listener after the fragment's own tvCommit field has
   * already been set to null.
   */
  public View commitView;

  @UiThread
  public FiftyReviewFragment_ViewBinding(final FiftyReviewFragment target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another type, fails with an
    // exception whose message names the field given in the description string.
    target.ivLeftCircle = Utils.findRequiredViewAsType(source, R.id.iv_left_circle, "field 'ivLeftCircle'", RoundedImageView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.ivRightCircle = Utils.findRequiredViewAsType(source, R.id.iv_right_circle, "field 'ivRightCircle'", RoundedImageView.class);
    target.rlReviewNum = Utils.findRequiredViewAsType(source, R.id.rl_review_num, "field 'rlReviewNum'", LinearLayout.class);
    target.sbFinish1 = Utils.findRequiredViewAsType(source, R.id.sb_finish1, "field 'sbFinish1'", DecoView.class);
    target.sbFinish = Utils.findRequiredViewAsType(source, R.id.sb_finish, "field 'sbFinish'", DecoView.class);
    target.tvMysignCl = Utils.findRequiredViewAsType(source, R.id.tv_mysign_cl, "field 'tvMysignCl'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.rlSbFinish = Utils.findRequiredViewAsType(source, R.id.rl_sb_finish, "field 'rlSbFinish'", RelativeLayout.class);
    View view;
    // tv_commit is fetched once as a plain View, so the same object is both cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvAllCountCl = Utils.findRequiredViewAsType(source, R.id.tv_all_count_cl, "field 'tvAllCountCl'", TextView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyReviewFragment target = this.target;
    // target is read into a local so the field can be cleared before the views are. A second
    // unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftCircle = null;
    target.tvFinishNum = null;
    target.ivRightCircle = null;
    target.rlReviewNum = null;
    target.sbFinish1 = null;
    target.sbFinish = null;
    target.tvMysignCl = null;
    target.tvAllCount = null;
    target.tvPercentage = null;
    target.rlSbFinish = null;
    target.tvCommit = null;
    target.tvTips = null;
    target.tvLearnNum = null;
    target.tvAllCountCl = null;
    target.tvtitle = null;

    // The anonymous listener captured the fragment, so removing it from the view drops that
    // reference.
    commitView.setOnClickListener(null);
    commitView = null;

  }
}
