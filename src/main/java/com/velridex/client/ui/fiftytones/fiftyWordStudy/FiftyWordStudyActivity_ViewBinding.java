/*
 * Binds the study activity's views from a root view by id, thirty fields in all. Three of them,
 * the left icon, the share icon and the back text, also get click listeners that call the
 * activity's onViewClicked with the clicked view. Each lookup throws if the id is missing or the
 * view is not of the expected class, so the layout must hold every id listed. unbind reverses the
 * work: it nulls every field, detaches the three listeners and drops the activity, after which
 * another unbind throws.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velridex.client.R;
import com.velridex.client.widgets.AttachButton;
import com.velridex.client.widgets.CustomViewPager;
import com.velridex.client.widgets.NormalGSYVideoPlayer;

import me.codeboy.android.aligntextview.AlignTextView;

public class FiftyWordStudyActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null in unbind, so a later call can tell the bindings are already cleared.
   */
  public FiftyWordStudyActivity target;

  /**
   * Views that carry listeners are kept here so unbind can still reach them after the activity's
   * fields are nulled.
   */
  public View ivLeftView;

  public View ivShareView;

  public View tvBackView;

  /**
   * Must run on the UI thread; source is the root searched for every id below.
   */
  @UiThread
  public FiftyWordStudyActivity_ViewBinding(final FiftyWordStudyActivity target, View source) {
    this.target = target;

    // The shared local is reused for each lookup that also needs a listener, so it is cast and
    // stored before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used wherever no listener is
    // needed.
    target.rgSelectorWord = Utils.findRequiredViewAsType(source, R.id.rg_selector_word, "field 'rgSelectorWord'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // All three listeners call the same onViewClicked, which gets the clicked view so it can tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Cast to the project's CustomViewPager, so the layout must declare that class or a subclass
    // at vp_input.
    target.vpInput = Utils.findRequiredViewAsType(source, R.id.vp_input, "field 'vpInput'", CustomViewPager.class);
    target.rbHiragana = Utils.findRequiredViewAsType(source, R.id.rb_hiragana, "field 'rbHiragana'", RadioButton.class);
    target.rbKatakana = Utils.findRequiredViewAsType(source, R.id.rb_katakana, "field 'rbKatakana'", RadioButton.class);
    target.rgChangeName = Utils.findRequiredViewAsType(source, R.id.rg_change_name, "field 'rgChangeName'", RadioGroup.class);
    // Five word buttons are bound one by one; adding another needs a new line here and a matching
    // null in unbind.
    target.rbWord1 = Utils.findRequiredViewAsType(source, R.id.rb_word1, "field 'rbWord1'", RadioButton.class);
    target.rbWord2 = Utils.findRequiredViewAsType(source, R.id.rb_word2, "field 'rbWord2'", RadioButton.class);
    target.rbWord3 = Utils.findRequiredViewAsType(source, R.id.rb_word3, "field 'rbWord3'", RadioButton.class);
    target.rbWord4 = Utils.findRequiredViewAsType(source, R.id.rb_word4, "field 'rbWord4'", RadioButton.class);
    target.rbWord5 = Utils.findRequiredViewAsType(source, R.id.rb_word5, "field 'rbWord5'", RadioButton.class);
    // The cast checks against the library FloatingToolbar and the project's AttachButton, so the
    // layout must use these classes.
    target.fbToolbar = Utils.findRequiredViewAsType(source, R.id.fb_toolbar, "field 'fbToolbar'", FloatingToolbar.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'fbBtn'", AttachButton.class);
    target.ivMemory = Utils.findRequiredViewAsType(source, R.id.iv_memory, "field 'ivMemory'", ImageView.class);
    // tvMemory and tvReadSkill are cast as AlignTextView, while tvMemoryCl and tvReadSkillCl below
    // are plain TextView.
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", AlignTextView.class);
    target.tvReadSkill = Utils.findRequiredViewAsType(source, R.id.tv_read_skill, "field 'tvReadSkill'", AlignTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name nicePllayer matches the id nice_pllayer; renaming one means changing both
    // here and in unbind.
    target.nicePllayer = Utils.findRequiredViewAsType(source, R.id.nice_pllayer, "field 'nicePllayer'", NormalGSYVideoPlayer.class);
    target.cooView = Utils.findRequiredViewAsType(source, R.id.coo_view, "field 'cooView'", CoordinatorLayout.class);
    target.tvMemoryCl = Utils.findRequiredViewAsType(source, R.id.tv_memory_cl, "field 'tvMemoryCl'", TextView.class);
    // The view at rl_memory must be a LinearLayout or the cast throws.
    target.rlMemory = Utils.findRequiredViewAsType(source, R.id.rl_memory, "field 'rlMemory'", LinearLayout.class);
    target.lineMemory = Utils.findRequiredViewAsType(source, R.id.line_memory, "field 'lineMemory'", TextView.class);
    target.tvReadSkillCl = Utils.findRequiredViewAsType(source, R.id.tv_read_skill_cl, "field 'tvReadSkillCl'", TextView.class);
    target.lineSkill = Utils.findRequiredViewAsType(source, R.id.line_skill, "field 'lineSkill'", TextView.class);
  }

  /**
   * Fields are nulled before listeners are removed, which is why the listener views were kept in
   * their own fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    FiftyWordStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the guard fires on any later call even if a line below throws.
    this.target = null;

    target.rgSelectorWord = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.ivBg = null;
    target.vpInput = null;
    target.rbHiragana = null;
    target.rbKatakana = null;
    target.rgChangeName = null;
    target.rbWord1 = null;
    target.rbWord2 = null;
    target.rbWord3 = null;
    target.rbWord4 = null;
    target.rbWord5 = null;
    target.fbToolbar = null;
    target.fbBtn = null;
    target.ivMemory = null;
    target.tvMemory = null;
    target.tvReadSkill = null;
    target.tvBack = null;
    target.nicePllayer = null;
    target.cooView = null;
    target.tvMemoryCl = null;
    target.rlMemory = null;
    target.lineMemory = null;
    target.tvReadSkillCl = null;
    target.lineSkill = null;

    // Removing each listener releases the activity held through the captured target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
