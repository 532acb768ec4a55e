/*
 * Builds the scene dialogue requests as Observables. Each call creates a SceneService from the
 * Retrofit instance for HttpUrl.BaseURL.baseUrl and applies RxSchedulers.ioMain() before handing
 * the stream to the caller.
 */
package com.velridex.client.ui.scene;

import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.scene.SceneBannerConfigBean;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import java.util.List;

import io.reactivex.Observable;

public class SceneApiFactory {

    public static Observable<SceneBannerConfigBean> getSceneBannerConfig() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(SceneService.class).getSceneBannerConfig()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 全部情景对话，每项与首页入口同样是书名、章节名和角色图
     */
    public static Observable<BaseDataT<List<SceneBannerConfigBean.DataBean>>> getSceneList() {
        // List items reuse SceneBannerConfigBean.DataBean, the same type as the banner config
        // entries.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(SceneService.class).getSceneList()
                .compose(RxSchedulers.ioMain());
    }
}
