package com.velridex.client.base.view;

/**
 * 所有 MVP 视图的标记接口
 */
public interface IMvpBaseView {
}
