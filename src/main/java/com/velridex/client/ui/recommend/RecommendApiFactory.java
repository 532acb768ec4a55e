package com.velridex.client.ui.recommend;

import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class RecommendApiFactory {
    /**
     * type is sent as the "type" query parameter of home2, and the stream is composed with
     * RxSchedulers.ioMain() before it is returned.
     */
    public static Observable<PopularVideoBean> getPopularVideos(int type) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(RecommendService.class).getPopularVideos(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * playId is sent as the "playId" query parameter of home2Next.
     */
    public static Observable<PopularVideoNextBean> getNextPopularVideos(int playId) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(RecommendService.class).getNextPopularVideos(playId)
                .compose(RxSchedulers.ioMain());
    }
}
