/*
 * Wraps a list of user works, reusing the work type from PopularVideoBean so one item class serves
 * both the home feed and this list.
 */
package com.velridex.client.module.dub;

import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * 某内容分类下的用户作品列表
 */
public class DubUserWorkListBean {
    private String msg;
    private List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data;

    public String getMsg() {
        return msg;
    }

    public List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> getData() {
        return data;
    }
}
