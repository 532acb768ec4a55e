/*
 * Base for the app's pages. onCreate inflates the layout from getLayoutId, binds views with
 * ButterKnife and creates the presenter. It then calls a fixed chain of hook methods that are
 * empty here, so a subclass overrides only the ones it needs and can count on views and presenter
 * being set up before its hooks run. A main-thread Handler routes messages into handleMessage and
 * then handleTimerMessage. onDestroy undoes the setup: it detaches the presenter, drops pending
 * handler work and unbinds views. The toast and open/start helpers are aliases that all funnel
 * into toast and openActivity(Class, Bundle).
 */
package com.velridex.client.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velridex.client.base.presenter.MvpPresenter;
import com.velridex.client.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置布局、绑定控件、创建 Presenter，并按固定顺序调用子类的初始化钩子
 */
public abstract class BaseActivity<P extends MvpPresenter> extends MvpBaseActivity {
    /**
     * presenter and mPresenter are assigned the same object in onCreate, so subclasses may use
     * either name.
     */
    public P presenter;
    public P mPresenter;
    public Context context;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message. The callback returns true, so the Handler treats the message as handled and does
     * not dispatch it further.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });
    /**
     * A second name for the same Handler object, so removing messages through either name clears
     * both.
     */
    public Handler handler = mHandler;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Created after setContentView and binding, so every hook below sees the presenter unless
        // createPresenter returns null.
        presenter = mPresenter = createPresenter();
        // The hook order is fixed: event registration, then view setup, listeners, data loading
        // and finally scheduleSplashTimeout.
        registerEventBus();
        init();
        initView();
        initViews();
        initListener();
        initListeners();
        initData();
        setupData();
        loadData();
        loadInitData();
        scheduleSplashTimeout();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // A null token removes every pending callback and message, so no delayed handleMessage
        // runs against a destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        // unbinder is set in onCreate; this clears the ButterKnife view references before the
        // activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    public void registerEventBus() {
    }

    public void init() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void setupData() {
    }

    public void loadData() {
    }

    public void loadInitData() {
    }

    public void scheduleSplashTimeout() {
    }

    public boolean hasTitleBar() {
        return true;
    }

    public void handleMessage(Message msg) {
        handleTimerMessage(msg);
    }

    public void handleTimerMessage(Message msg) {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        toast(msg);
    }

    public void showShortToast(String msg) {
        toast(msg);
    }

    public void showMessage(String msg) {
        toast(msg);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        openActivity(cls);
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * 打开页面并关闭当前页
     */
    public void jumpToActivity(Class<?> cls) {
        openActivity(cls);
        // Finishing after the start call opens the new page on top and removes the current one
        // from the back stack.
        finish();
    }

    public void setStatusBarDarkMode(boolean dark) {
        StatusBarUtil.setMode(this, dark, Color.TRANSPARENT);
    }
}
