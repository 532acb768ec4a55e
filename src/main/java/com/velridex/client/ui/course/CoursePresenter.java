/*
 * Each method subscribes to one CourseApiFactory call, registers it with addDisposable, and sends
 * the result to the View. A msg of "success" goes to the show method; any other msg, or an error's
 * message, goes to the matching error method. The presenter holds no state, so the order of the
 * three loads is set by the View's callbacks.
 */
package com.velridex.client.ui.course;

import com.velridex.client.base.presenter.BasePresenter;

/**
 * 课程页：依次加载中间 banner、直播课、公开课列表，每一步的结果交给 View 决定下一步
 */
public class CoursePresenter extends BasePresenter<CourseConstract.View> implements CourseConstract.Presenter {
    /**
     * 课程页中间 banner 的类型
     */
    public static final int MID_BANNER_TYPE = 1;

    public CoursePresenter(CourseConstract.View view) {
        super(view);
    }

    /**
     * 下拉刷新：从中间 banner 开始
     */
    public void refresh() {
        addDisposable(CourseApiFactory.getMidBanner(MID_BANNER_TYPE).subscribe(data -> {
            // The literal is on the left so a null msg takes the error branch instead of throwing.
            if ("success".equals(data.getMsg())) {
                view.showMidBanner(data);
            } else {
                view.showMidBannerError(data.getMsg());
            }
        }, throwable -> view.showMidBannerError(throwable.getMessage())));
    }

    public void getLiveVideos() {
        addDisposable(CourseApiFactory.getLiveVideos().subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showLiveVideo(data);
            } else {
                view.showLiveVideoError(data.getMsg());
            }
        }, throwable -> view.showLiveVideoError(throwable.getMessage())));
    }

    /**
     * 公开课列表第一页，count 条
     */
    public void getCourseList(int count) {
        // Always requests page 1, and count becomes the limit, so getCourseList(10) asks for
        // page=1, limit=10.
        addDisposable(CourseApiFactory.getCourseListPage(1, count).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showCourseList(data);
            } else {
                view.showListError(data.getMsg());
            }
        }, throwable -> view.showListError(throwable.getMessage())));
    }
}
