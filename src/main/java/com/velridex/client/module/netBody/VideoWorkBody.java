/*
 * Request body that publishes a dub work. key must come from a finished upload, so the upload has
 * to complete before this body is built.
 */
package com.velridex.client.module.netBody;

/**
 * 发布配音作品的请求体
 */
public class VideoWorkBody {
    private int videoId;
    /**
     * 所配的角色 id
     */
    private int roleId;
    private String title;
    /**
     * 作品视频上传到七牛后的 key
     */
    private String key;

    public VideoWorkBody(int videoId, int roleId, String title, String key) {
        this.videoId = videoId;
        this.roleId = roleId;
        this.title = title;
        this.key = key;
    }
}
