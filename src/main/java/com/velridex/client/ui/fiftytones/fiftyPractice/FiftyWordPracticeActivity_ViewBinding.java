/*
 * Finds the practice screen's views by id and stores them in FiftyWordPracticeActivity fields. It
 * also attaches debouncing click listeners to five of them. Each clickable view is kept in a field
 * of its own, because unbind nulls the activity fields first and still needs those views to remove
 * the listeners. The constructor expects every id to be present in the layout. unbind is valid
 * exactly once after it.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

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

/**
 * Binds the practice activity's views. iv_left, iv_question_play, tv_next, tv_failed and tv_commit
 * all route to onViewClicked(View).
 */
public class FiftyWordPracticeActivity_ViewBinding implements Unbinder {
  public FiftyWordPracticeActivity target;

  /**
   * Holds iv_left for unbind. The four view fields below follow the same pattern for their own
   * ids.
   */
  public View ivLeftView;

  public View ivQuestionPlayView;

  public View tvNextView;

  public View tvFailedView;

  public View tvCommitView;

  @UiThread
  public FiftyWordPracticeActivity_ViewBinding(final FiftyWordPracticeActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. Each one is looked up once, cast into the
    // activity field, remembered in its own field and given a listener.
    View view;
    // The description string goes into the exception thrown when R.id.iv_left is missing from the
    // layout. A wrong layout therefore fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored, and reports field
    // 'ivLeft' if it is not.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still pending, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener use findRequiredViewAsType, which finds and casts in one step.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'tvHeadback'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_question_play, "field 'ivQuestionPlay' and method 'onViewClicked'");
    target.ivQuestionPlay = Utils.castView(view, R.id.iv_question_play, "field 'ivQuestionPlay'", ImageView.class);
    ivQuestionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_failed, "field 'tvFailed' and method 'onViewClicked'");
    target.tvFailed = Utils.castView(view, R.id.tv_failed, "field 'tvFailed'", TextView.class);
    tvFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyWordPracticeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.ivRight = null;
    target.headAll = null;
    target.tvTitle = null;
    target.rvOptions = null;
    target.tvSb = null;
    target.tvQuestion = null;
    target.ivQuestionPlay = null;
    target.tvNext = null;
    target.tvFailed = null;
    target.tvDesc = null;
    target.tvCommit = null;
    target.rlBottom = null;

    // Listeners are removed through the saved views, not through target.ivLeft and the others,
    // because those fields were set to null just above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivQuestionPlayView.setOnClickListener(null);
    ivQuestionPlayView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvFailedView.setOnClickListener(null);
    tvFailedView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
