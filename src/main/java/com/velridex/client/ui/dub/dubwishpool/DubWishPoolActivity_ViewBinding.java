/*
 * Butter Knife binding for the wish activity: the constructor finds each required view by id and
 * assigns it to the activity's matching field. The back arrow, submit, copy and back-home views
 * also get a debouncing click listener that forwards to the activity's onClick. Those four views
 * are kept in fields so unbind can detach their listeners. unbind nulls the stored target first,
 * then every activity field, then the listeners, and a second call throws.
 */
package com.velridex.client.ui.dub.dubwishpool;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class DubWishPoolActivity_ViewBinding implements Unbinder {
  private DubWishPoolActivity target;

  /**
   * Kept as a plain View so unbind can clear its listener after the activity's fields are nulled.
   */
  private View ivLeftView;

  private View goWishView;

  private View copyWxView;

  private View backHomeView;

  @UiThread
  public DubWishPoolActivity_ViewBinding(final DubWishPoolActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView, because the raw view is also
    // stored; a missing id or a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onClick, which switches on the view id.
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and type-checked in one call.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRole = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'etRole'", EditText.class);
    target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_go_wish, "field 'tvGoWish' and method 'onClick'");
    target.tvGoWish = Utils.castView(view, R.id.tv_go_wish, "field 'tvGoWish'", TextView.class);
    goWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", NestedScrollView.class);
    target.tvWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWxNum'", TextView.class);
    // The copy button uses the same forwarding listener; the account it copies is read in the
    // activity's initView.
    view = Utils.findRequiredView(source, R.id.iv_copy_wx, "field 'ivCopyWx' and method 'onClick'");
    target.ivCopyWx = Utils.castView(view, R.id.iv_copy_wx, "field 'ivCopyWx'", ImageView.class);
    copyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onClick'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutCommitSucc = Utils.findRequiredViewAsType(source, R.id.layout_commit_succ, "field 'layoutCommitSucc'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubWishPoolActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.llContainer = null;
    target.etName = null;
    target.etRole = null;
    target.etScene = null;
    target.etOther = null;
    target.tvGoWish = null;
    target.layoutEdit = null;
    target.tvWxNum = null;
    target.ivCopyWx = null;
    target.tvBackHome = null;
    target.layoutCommitSucc = null;

    // The listeners are removed through the stored views, since the activity's fields are already
    // null at this point.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    goWishView.setOnClickListener(null);
    goWishView = null;
    copyWxView.setOnClickListener(null);
    copyWxView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
