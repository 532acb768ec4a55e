/*
 * Holds a page of user works for one clip, plus total. total counts all works and can exceed the
 * size of data, for example 57 with 20 items loaded.
 */
package com.velridex.client.module.dub;

import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * 某素材视频的用户作品（排行）列表
 */
public class VideoUserWork {
    private String msg;
    /**
     * 配过这段视频的作品总数
     */
    private int total;
    private List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data;

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> getData() {
        return data;
    }
}
