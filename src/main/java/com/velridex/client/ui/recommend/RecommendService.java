package com.velridex.client.ui.recommend;

import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendService {
    /**
     * These paths are relative and resolve against the base URL chosen in RecommendApiFactory.
     */
    @GET("api/videoUserWork/home2")
    Observable<PopularVideoBean> getPopularVideos(@Query("type") int type);

    @GET("api/videoUserWork/home2Next")
    Observable<PopularVideoNextBean> getNextPopularVideos(@Query("playId") int playId);
}
