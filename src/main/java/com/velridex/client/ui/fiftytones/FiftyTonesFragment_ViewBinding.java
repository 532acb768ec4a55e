/*
 * Connects FiftyTonesFragment's public view fields to the views of its layout and routes clicks on
 * five of them to onViewClicked. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it on the target, and it keeps the clickable views in
 * its own fields so that unbind can detach their listeners. unbind clears every field it filled,
 * so the fragment must not touch these views afterwards, and unbind may be called only once.
 */
package com.velridex.client.ui.fiftytones;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class FiftyTonesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public FiftyTonesFragment target;

  /**
   * Each of these five views holds a click listener that refers to the target, so they are kept
   * here to clear that listener in unbind.
   */
  public View studyView;

  public View reviewView;

  public View helpView;

  public View translateView;

  public View knowCircleView;

  @UiThread
  public FiftyTonesFragment_ViewBinding(final FiftyTonesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so layout changes must keep every id bound here.
    target.tvFiftyTitle = Utils.findRequiredViewAsType(source, R.id.tv_fifty_title, "field 'tvFiftyTitle'", TextView.class);
    target.tvFiftyIntr = Utils.findRequiredViewAsType(source, R.id.tv_fifty_intr, "field 'tvFiftyIntr'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.tvRemianNum = Utils.findRequiredViewAsType(source, R.id.tv_remian_num, "field 'tvRemianNum'", TextView.class);
    target.rlLearnState = Utils.findRequiredViewAsType(source, R.id.rl_learn_state, "field 'rlLearnState'", LinearLayout.class);
    target.rlLearnSign = Utils.findRequiredViewAsType(source, R.id.rl_learn_sign, "field 'rlLearnSign'", LinearLayout.class);
    // The view is looked up once, then assigned to the field and given the listener, and the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_study, "field 'rlStudy' and method 'onViewClicked'");
    target.rlStudy = Utils.castView(view, R.id.rl_study, "field 'rlStudy'", ShadowLinearLayout.class);
    studyView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review, "field 'rlReview' and method 'onViewClicked'");
    target.rlReview = Utils.castView(view, R.id.rl_review, "field 'rlReview'", ShadowLinearLayout.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", ShadowLinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_translate, "field 'rlTranslate' and method 'onViewClicked'");
    target.rlTranslate = Utils.castView(view, R.id.rl_translate, "field 'rlTranslate'", ShadowLinearLayout.class);
    translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLearnCurrent = Utils.findRequiredViewAsType(source, R.id.tv_learn_current, "field 'tvLearnCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fifty_know_circle, "field 'tvFiftyKnowCircle' and method 'onViewClicked'");
    target.tvFiftyKnowCircle = Utils.castView(view, R.id.tv_fifty_know_circle, "field 'tvFiftyKnowCircle'", TextView.class);
    knowCircleView = view;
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
    FiftyTonesFragment target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFiftyTitle = null;
    target.tvFiftyIntr = null;
    target.tvLearnNum = null;
    target.tvLearnedNum = null;
    target.tvRemianNum = null;
    target.rlLearnState = null;
    target.rlLearnSign = null;
    target.rlStudy = null;
    target.rlReview = null;
    target.rlHelp = null;
    target.rlTranslate = null;
    target.tvLearnCurrent = null;
    target.tvFiftyKnowCircle = null;

    // Removing the listeners stops the kept views from holding on to the fragment through its
    // click callbacks after unbinding.
    studyView.setOnClickListener(null);
    studyView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    translateView.setOnClickListener(null);
    translateView = null;
    knowCircleView.setOnClickListener(null);
    knowCircleView = null;
  }
}
