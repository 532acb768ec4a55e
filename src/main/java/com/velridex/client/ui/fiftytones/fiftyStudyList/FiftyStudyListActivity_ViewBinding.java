/*
 * Binds FiftyStudyListActivity's header, list and radio views by id. Clicks on iv_left go through
 * a debounced listener to onViewClicked, which finishes the activity. unbind may run once: it
 * nulls each bound field and removes that listener.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.TouchableRecyclerView;

public class FiftyStudyListActivity_ViewBinding implements Unbinder {
  public FiftyStudyListActivity target;

  /**
   * Holds the iv_left view so unbind can detach its listener after the activity's ivLeft field has
   * been cleared.
   */
  public View leftView;

  @UiThread
  public FiftyStudyListActivity_ViewBinding(final FiftyStudyListActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click source, so it is fetched once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    // Bound as TouchableRecyclerView, so the layout's rv_study_list must be that class or a
    // subclass, or the cast fails here.
    target.rvStudyList = Utils.findRequiredViewAsType(source, R.id.rv_study_list, "field 'rvStudyList'", TouchableRecyclerView.class);
    target.rbSquare = Utils.findRequiredViewAsType(source, R.id.rb_square, "field 'rbSquare'", RadioButton.class);
    target.rbVibrant = Utils.findRequiredViewAsType(source, R.id.rb_vibrant, "field 'rbVibrant'", RadioButton.class);
    target.rbBend = Utils.findRequiredViewAsType(source, R.id.rb_bend, "field 'rbBend'", RadioButton.class);
    target.rgListType = Utils.findRequiredViewAsType(source, R.id.rg_list_type, "field 'rgListType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyStudyListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rvStudyList = null;
    target.rbSquare = null;
    target.rbVibrant = null;
    target.rbBend = null;
    target.rgListType = null;

    // Removing the listener drops the anonymous class's captured reference to the activity from
    // the view.
    leftView.setOnClickListener(null);
    leftView = null;

  }
}
