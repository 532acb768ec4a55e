/*
 * Holds a status message and the user's own works, typed as the same work item bean used by the
 * popular-video lists.
 */
package com.velridex.client.module.user;

import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * 我的作品列表
 */
public class UserRecordBean {
    private String msg;
    private List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data;

    public String getMsg() {
        return msg;
    }

    public List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> getData() {
        return data;
    }
}
