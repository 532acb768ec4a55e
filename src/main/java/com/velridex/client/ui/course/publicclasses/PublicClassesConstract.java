/*
 * Declares the callbacks the public class screen receives, a loaded course page or an error
 * message, plus an empty presenter interface.
 */
package com.velridex.client.ui.course.publicclasses;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.course.CourseListData;

public class PublicClassesConstract {
    public interface View extends IBaseView {
        void showCourseList(CourseListData data);

        void showError(String msg);
    }

    public interface Presenter {

    }
}
