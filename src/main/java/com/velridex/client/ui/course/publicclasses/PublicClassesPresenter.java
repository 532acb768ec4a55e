/*
 * Requests one page of courses and forwards the result to the view. A response whose message is
 * "success" goes to showCourseList; any other message, or a thrown error, goes to showError.
 */
package com.velridex.client.ui.course.publicclasses;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.course.CourseApiFactory;

public class PublicClassesPresenter extends BasePresenter<PublicClassesConstract.View> implements PublicClassesConstract.Presenter {
    public PublicClassesPresenter(PublicClassesConstract.View view) {
        super(view);
    }

    public void loadCourses(int pageIndex, int pageSize) {
        // The subscription is handed to addDisposable so the base presenter keeps track of it.
        addDisposable(CourseApiFactory.getCourseListPage(pageIndex, pageSize)
                .subscribe(courseListData -> {
                    // With the constant on the left, a null message counts as a failure instead of
                    // throwing.
                    if ("success".equals(courseListData.getMsg())) {
                        view.showCourseList(courseListData);
                    } else {
                        view.showError(courseListData.getMsg());
                    }
                }, throwable -> {
                    // The throwable's message may be null, and it then reaches the view unchanged.
                    view.showError(throwable.getMessage());
                }));
    }
}
