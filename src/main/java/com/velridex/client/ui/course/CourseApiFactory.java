/*
 * Static entry points for course requests. Each method looks up the Retrofit instance for the
 * shared base URL, builds a CourseService proxy, calls one endpoint and applies
 * RxSchedulers.ioMain to the resulting Observable before handing it to the caller.
 */
package com.velridex.client.ui.course;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class CourseApiFactory {

    /**
     * 获取中间banner
     */
    public static Observable<MidBannerData> getMidBanner(int type) {
        // ApiClient.register must already have run for HttpUrl.BaseURL.baseUrl, because
        // getRetrofit returns null otherwise and calling create on it throws a
        // NullPointerException.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getMidBanner(type)
                .compose(RxSchedulers.<MidBannerData>ioMain());
    }

    /**
     * 获取直播课程列表
     */
    public static Observable<LiveVideoData> getLiveVideos() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getLiveVideos()
                .compose(RxSchedulers.<LiveVideoData>ioMain());
    }

    /**
     * 获取课程列表
     */
    public static Observable<CourseListData> getCourseList() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getCourseList()
                .compose(RxSchedulers.<CourseListData>ioMain());
    }

    /**
     * Passes the course id to CourseService.applyCourse; the reply is the generic BaseData shape
     * rather than a course-specific type.
     */
    public static Observable<BaseData> applyCourse(int id) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .applyCourse(id)
                .compose(RxSchedulers.<BaseData>ioMain());
    }


    /**
     * 查询课程列表 分页
     */
    public static Observable<CourseListData> getCourseListPage(int page, int limit) {
        // page and limit pass through unchanged, so the paging base and bounds are whatever
        // CourseService and the server define.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(CourseService.class)
                .getCourseListPage(page,limit)
                .compose(RxSchedulers.<CourseListData>ioMain());
    }
}
