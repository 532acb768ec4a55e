/*
 * Holds a status message and the next list of works for one play type, reusing the popular-video
 * work item type.
 */
package com.velridex.client.module.recommend;

import java.util.List;

/**
 * 某玩法“换一换”得到的作品
 */
public class PopularVideoNextBean {
    private String msg;
    private List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data;

    public String getMsg() {
        return msg;
    }

    public List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> getData() {
        return data;
    }
}
