/*
 * Binds MyFragment's view fields from the inflated layout and wires the clickable entries. The
 * constructor looks up each view by id, checks its type and writes it into the fragment. It keeps
 * its own reference to every clickable view so that unbind can remove the listeners. unbind clears
 * both sets of references and may run only once per binding.
 */
package com.velridex.client.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

/**
 * Binds MyFragment's views and sends clicks on the profile, group, record, message and share
 * entries to onViewClicked. unbind reverses both.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a second unbind call fails the null
     * check.
     */
    public MyFragment target;
    /**
     * These View fields mirror the clickable views only; they exist so unbind can detach the
     * listeners even though the fragment's own fields are nulled first.
     */
    public View ivAvatarView;
    public View tvUserCenterView;
    public View rlSettingView;
    public View tvDubGroupView;
    public View tvFanjuGroupView;
    public View tvGetCourseView;
    public View userMsgView;
    public View tvMyrecordView;
    public View userWechatView;
    public View userFrendView;
    public View userGoodView;
    public View rlFeedbackView;
    public View knowCircleView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        // Stored so unbind can find the fragment again after the constructor returns.
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying the quoted description when
        // the id is not in the layout, so a renamed id fails at bind time instead of at the first
        // click.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        // castView checks the found view against the field type and throws if the layout declares
        // a different widget.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        ivAvatarView = view;
        // A DebouncingOnClickListener ignores further clicks until its reset has run on the main
        // thread, so a double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every entry calls the same onViewClicked, which must branch on v.getId() to tell
                // the entries apart.
                target.onViewClicked(v);
            }
        });
        // Display-only views such as this one get no listener, so they have no matching View field
        // and nothing to detach in unbind.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        // The layout id ll_user_center is bound to the field tvUserCenter, and it must be a
        // LinearLayout even though the name suggests a TextView.
        view = Utils.findRequiredView(source, R.id.ll_user_center, "field 'tvUserCenter' and method 'onViewClicked'");
        target.tvUserCenter = Utils.castView(view, R.id.ll_user_center, "field 'tvUserCenter'", LinearLayout.class);
        tvUserCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_setting is likewise required to be a LinearLayout despite its prefix.
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", LinearLayout.class);
        rlSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two group entries are TextViews bound with the same clickable pattern as the avatar.
        view = Utils.findRequiredView(source, R.id.tv_dub_group, "field 'tvDubGroup' and method 'onViewClicked'");
        target.tvDubGroup = Utils.castView(view, R.id.tv_dub_group, "field 'tvDubGroup'", TextView.class);
        tvDubGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fanju_group, "field 'tvFanjuGroup' and method 'onViewClicked'");
        target.tvFanjuGroup = Utils.castView(view, R.id.tv_fanju_group, "field 'tvFanjuGroup'", TextView.class);
        tvFanjuGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The course entry routes its clicks through the same onViewClicked as the others.
        view = Utils.findRequiredView(source, R.id.tv_get_course, "field 'tvGetCourse' and method 'onViewClicked'");
        target.tvGetCourse = Utils.castView(view, R.id.tv_get_course, "field 'tvGetCourse'", TextView.class);
        tvGetCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The message icon is an ImageView; its unread count is the separate userMsgNum1 text
        // bound further down.
        view = Utils.findRequiredView(source, R.id.user_msg, "field 'userMsg' and method 'onViewClicked'");
        target.userMsg = Utils.castView(view, R.id.user_msg, "field 'userMsg'", ImageView.class);
        userMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The record entry follows the same lookup, cast and listener steps.
        view = Utils.findRequiredView(source, R.id.tv_myrecord, "field 'tvMyrecord' and method 'onViewClicked'");
        target.tvMyrecord = Utils.castView(view, R.id.tv_myrecord, "field 'tvMyrecord'", TextView.class);
        tvMyrecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The WeChat entry is the clickable container, while tvWechat and wxNum inside it are
        // bound later as plain text views.
        view = Utils.findRequiredView(source, R.id.user_wechat, "field 'userWechat' and method 'onViewClicked'");
        target.userWechat = Utils.castView(view, R.id.user_wechat, "field 'userWechat'", LinearLayout.class);
        userWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The user_frend and user_good entries are LinearLayouts, and their ids and field names
        // are kept as spelled.
        view = Utils.findRequiredView(source, R.id.user_frend, "field 'userFrend' and method 'onViewClicked'");
        target.userFrend = Utils.castView(view, R.id.user_frend, "field 'userFrend'", LinearLayout.class);
        userFrendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_good, "field 'userGood' and method 'onViewClicked'");
        target.userGood = Utils.castView(view, R.id.user_good, "field 'userGood'", LinearLayout.class);
        userGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_feedback must also be a LinearLayout.
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", LinearLayout.class);
        rlFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.wxNum = Utils.findRequiredViewAsType(source, R.id.wx_num, "field 'wxNum'", TextView.class);
        // knowCircle is the last clickable view bound, and unbind detaches it last.
        view = Utils.findRequiredView(source, R.id.know_circle, "field 'knowCircle' and method 'onViewClicked'");
        target.knowCircle = Utils.castView(view, R.id.know_circle, "field 'knowCircle'", LinearLayout.class);
        knowCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The unread badge and the sex icon are display-only and are written into the fragment
        // without listeners.
        target.userMsgNum1 = Utils.findRequiredViewAsType(source, R.id.user_msg_num1, "field 'userMsgNum1'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Guards against a double unbind: the first call nulls this.target, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field so the fragment keeps no views after its view is destroyed.
        target.ivAvatar = null;
        target.username = null;
        target.tvUserCenter = null;
        target.rlSetting = null;
        target.tvDubGroup = null;
        target.tvFanjuGroup = null;
        target.tvGetCourse = null;
        target.userMsg = null;
        target.tvMyrecord = null;
        target.userWechat = null;
        target.userFrend = null;
        target.userGood = null;
        target.rlFeedback = null;
        target.tvWechat = null;
        target.wxNum = null;
        target.knowCircle = null;
        target.userMsgNum1 = null;
        target.ivSex = null;

        // Detaching each listener drops the anonymous class, which holds the fragment through the
        // captured target, so the views no longer reach the fragment.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        tvUserCenterView.setOnClickListener(null);
        tvUserCenterView = null;
        rlSettingView.setOnClickListener(null);
        rlSettingView = null;
        tvDubGroupView.setOnClickListener(null);
        tvDubGroupView = null;
        tvFanjuGroupView.setOnClickListener(null);
        tvFanjuGroupView = null;
        tvGetCourseView.setOnClickListener(null);
        tvGetCourseView = null;
        userMsgView.setOnClickListener(null);
        userMsgView = null;
        tvMyrecordView.setOnClickListener(null);
        tvMyrecordView = null;
        userWechatView.setOnClickListener(null);
        userWechatView = null;
        userFrendView.setOnClickListener(null);
        userFrendView = null;
        userGoodView.setOnClickListener(null);
        userGoodView = null;
        rlFeedbackView.setOnClickListener(null);
        rlFeedbackView = null;
        knowCircleView.setOnClickListener(null);
        knowCircleView = null;
    }
}
