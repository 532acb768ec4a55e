/*
 * Declares the Retrofit calls for the scene dialogue endpoints, which SceneApiFactory turns into
 * requests.
 */
package com.velridex.client.ui.scene;

import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.scene.SceneBannerConfigBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 情景对话接口，路径相对 HttpUrl.BaseURL.baseUrl
 */
public interface SceneService {
    /**
     * 首页情景对话入口的配置
     */
    @GET("api/scene/bannerConfig")
    Observable<SceneBannerConfigBean> getSceneBannerConfig();

    /**
     * The list comes wrapped in BaseDataT, unlike the banner config, which is its own bean.
     */
    @GET("api/scene/list")
    Observable<BaseDataT<List<SceneBannerConfigBean.DataBean>>> getSceneList();
}
