/*
 * Retrofit interface: each method sends a GET to its path with int arguments as query parameters
 * and emits the parsed body as an RxJava Observable. For example, getCourseListPage(2, 10)
 * requests api/course/listPage?page=2&limit=10.
 */
package com.velridex.client.ui.course;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.module.course.MidBannerData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课程接口，路径相对 HttpUrl.BaseURL.baseUrl
 */
public interface CourseService {
    /**
     * CoursePresenter passes MID_BANNER_TYPE, which is 1, for the course page.
     */
    @GET("api/course/midBanner")
    Observable<MidBannerData> getMidBanner(@Query("type") int type);

    @GET("api/course/liveVideos")
    Observable<LiveVideoData> getLiveVideos();

    @GET("api/course/list")
    Observable<CourseListData> getCourseList();

    /**
     * 报名直播课
     */
    @GET("api/course/apply")
    Observable<BaseData> applyCourse(@Query("id") int id);

    @GET("api/course/listPage")
    Observable<CourseListData> getCourseListPage(@Query("page") int page, @Query("limit") int limit);
}
