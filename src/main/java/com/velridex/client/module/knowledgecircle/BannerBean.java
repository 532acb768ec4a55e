package com.velridex.client.module.knowledgecircle;

/**
 * 知识圈轮播图的一项
 */
public class BannerBean {
    /**
     * 动态类型，-1 表示没有图片
     */
    private int dynamicType;

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }
}
