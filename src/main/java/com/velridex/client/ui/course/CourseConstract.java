/*
 * Pairs the course screen's view callbacks with a presenter contract, which here declares no
 * methods.
 */
package com.velridex.client.ui.course;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.module.course.MidBannerData;

public class CourseConstract {
    /**
     * Each data kind has a success callback and a matching error callback that takes a message
     * string.
     */
    public interface View extends IBaseView {
        void showMidBanner(MidBannerData midBannerData);

        void showLiveVideo(LiveVideoData liveVideoData);

        void showCourseList(CourseListData courseListData);

        void showMidBannerError(String msg);

        void showLiveVideoError(String msg);

        void showListError(String msg);
    }

    public interface Presenter {
    }
}
