/*
 * Fragment version of BaseActivity. onCreateView inflates the layout, binds views and creates a
 * presenter, and onViewCreated then runs the hook chain, whose methods are all empty here. Because
 * this setup lives in the view callbacks, a fragment whose view is torn down and rebuilt gets
 * fresh bindings and a new presenter each time. onDestroyView detaches the old presenter. The
 * toast and startActivity helpers funnel into toast and startActivity(Class, Bundle).
 */
package com.velridex.client.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velridex.client.base.presenter.MvpPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件、创建 Presenter；视图建好后按固定顺序调用初始化钩子
 */
public abstract class BaseFragment<P extends MvpPresenter> extends MvpBaseFragment {
    public P presenter;
    public P mPresenter;
    public Context context;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // getContext is null before the fragment is attached, so context holds whatever value was
        // current when the view was created.
        context = getContext();
        unbinder = ButterKnife.bind(this, view);
        presenter = mPresenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run in this order: onViewCreated(View), initView(View), initView(), initViews,
        // initListener, initData, onLoadData and then autoRefresh.
        onViewCreated(view);
        initView(view);
        initView();
        initViews(view);
        initListener();
        initData();
        onLoadData();
        autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Detaching first disposes the presenter's pending requests before the bound views are
        // released.
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    public void onViewCreated(View view) {
    }

    public void initView(View view) {
    }

    public void initView() {
    }

    public void initViews(View view) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void onLoadData() {
    }

    public void autoRefresh() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void toast(String msg) {
        // Skipped when the fragment is detached, since makeText needs a Context.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String msg) {
        toast(msg);
    }

    public void toastError(String msg) {
        toast(msg);
    }

    public void showMessage(String msg) {
        toast(msg);
    }

    public void openActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        startActivity(cls, extras);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        // Every openActivity and startActivity(Class) overload ends up here; a null extras Bundle
        // just means the Intent carries no extras.
        Intent intent = new Intent(getContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
