/*
 * Binds LoginActivity's views for ButterKnife. The constructor finds every required view in source
 * by id, casts it to the field's type, assigns it on the activity, and gives each of the six
 * clickable views a debounced listener that forwards to onViewClicked. Those six views are also
 * kept in fields here, so unbind can clear their listeners after nulling the activity's fields,
 * and unbind may run only once.
 */
package com.velridex.client.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it and throws if it is already null.
     */
    public LoginActivity target;

    /**
     * Each of these fields holds the same object as the matching activity field, so its listener
     * can be detached in unbind.
     */
    public View tvGetVerifyCodeView;
    public View llWechatLoginView;
    public View btnLoginView;
    public View tvBackView;
    public View ivBackView;
    public View tvPrivacyView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so layout types and field types must match.
        target.tvIphoneConnectMid = Utils.findRequiredViewAsType(source, R.id.tv_iphone_connect_mid, "field 'tvIphoneConnectMid'", TextView.class);
        target.numArea = Utils.findRequiredViewAsType(source, R.id.num_area, "field 'numArea'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        // The description names both the field and the method; it is used in the error thrown when
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
        target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        tvGetVerifyCodeView = view;
        // Every listener calls the same onViewClicked, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
        target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
        llWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a plain View, with no cast and no click handler.
        target.tvWechatLoginLine = Utils.findRequiredView(source, R.id.tv_wechat_login_line, "field 'tvWechatLoginLine'");
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // No cast here, because ivBack is declared as View on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = view;
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvTitle is bound without a listener, so it needs no field of its own here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field that the constructor set on the activity.
        target.tvIphoneConnectMid = null;
        target.numArea = null;
        target.etAccount = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.llWechatLogin = null;
        target.tvWechatLoginLine = null;
        target.btnLogin = null;
        target.tvBack = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvPrivacy = null;

        // Detaches each listener, which releases the anonymous class's reference to the activity,
        // then drops the view.
        tvGetVerifyCodeView.setOnClickListener(null);
        tvGetVerifyCodeView = null;
        llWechatLoginView.setOnClickListener(null);
        llWechatLoginView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;

    }
}
