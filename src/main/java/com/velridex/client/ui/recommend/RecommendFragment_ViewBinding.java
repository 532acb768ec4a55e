package com.velridex.client.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velridex.client.R;

/**
 * Fills the fragment's view fields and sends clicks on ll_message and know_circle to
 * onViewClicked. unbind reverses both.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
    public RecommendFragment fragment;
    public View llMessageView;
    public View knowCircleView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.fragment = target;

        target.tab_recommend_title = Utils.findRequiredViewAsType(source, R.id.tab_recommend_title, "field 'tab_recommend_title'", TabLayout.class);
        target.vp_recommend_content = Utils.findRequiredViewAsType(source, R.id.vp_recommend_content, "field 'vp_recommend_content'", ViewPager.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.userMsg = Utils.findRequiredViewAsType(source, R.id.user_msg, "field 'userMsg'", ImageView.class);
        // This view is both a field and a click target. It is kept in llMessageView so that unbind
        // can remove its listener.
        View view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
        target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
        llMessageView = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so only one
        // onViewClicked runs per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.know_circle, "field 'knowCircle' and method 'onViewClicked'");
        target.knowCircle = Utils.castView(view, R.id.know_circle, "field 'knowCircle'", ImageView.class);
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
        RecommendFragment target = this.fragment;
        // A null fragment marks the bindings as already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        // The fields are nulled so the fragment holds no references to views after unbind.
        target.tab_recommend_title = null;
        target.vp_recommend_content = null;
        target.tvMessage = null;
        target.userMsg = null;
        target.llMessage = null;
        target.knowCircle = null;

        llMessageView.setOnClickListener(null);
        this.llMessageView = null;
        knowCircleView.setOnClickListener(null);
        this.knowCircleView = null;
    }
}
