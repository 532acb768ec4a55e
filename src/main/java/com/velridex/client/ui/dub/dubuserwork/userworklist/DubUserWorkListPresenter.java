/*
 * Fetches one page of works through DubApiFactory and routes the result to the view. Only a msg
 * equal to "success" reaches showWorkList; any other msg, or a stream error, goes to showError.
 */
package com.velridex.client.ui.dub.dubuserwork.userworklist;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

/**
 * desc : 配音视频详情列表
 */
public class DubUserWorkListPresenter extends BasePresenter<DubUserWorkListConstract.View> implements DubUserWorkListConstract.Presenter {
    public DubUserWorkListPresenter(DubUserWorkListConstract.View view) {
        super(view);
    }

    /**
     * 加载视频
     *
     * @param contentTypeId 类型
     * @param meaning       作品类型
     */
    public void loadWorkList(int contentTypeId, int meaning, int pageIndex, int pageSize) {
        // addDisposable registers the subscription with the base presenter instead of dropping it.
        addDisposable(DubApiFactory.getUserWorkList(contentTypeId, meaning,pageIndex, pageSize).subscribe(videoDetailBean -> {
            // The constant comes first, so a null msg does not throw; it goes to showError as
            // null.
            if ("success".equals(videoDetailBean.getMsg())) {
                view.showWorkList(videoDetailBean);
            } else {
                view.showError(videoDetailBean.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }

}
