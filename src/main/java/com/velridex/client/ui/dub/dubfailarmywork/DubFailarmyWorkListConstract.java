/*
 * Declares the contract between this list screen's view and its presenter. The View interface
 * lists callbacks for each result or error the screen can show: the works list, comments and
 * comment list, likes, share and dub outcomes, video details, the next videos, and plain messages.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;

public class DubFailarmyWorkListConstract {
  /**
   * Extends IBaseView; each pair of show and error methods reports one request's success or
   * failure message.
   */
  public interface View extends IBaseView {
    void showRefreshError(String msg);

    void showVideoUserWorks(BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data);

    void showComment(DubCommentBean.DataBean dataBean);

    void showCommentError(String msg);

    void showLikeWork(DubLikeWorkBean dataBean);

    void showLikeError(String msg);

    void showUserWorkList(DubUserWorkListBean dataBean);

    void showShareError(String msg);

    void showDubError(String msg);

    void showVideoInfo(VideoInfoDetail.DataBean dataBean);

    void showErrorMessage(String msg);

    void showToast(String msg);

    void showCommentList(DubCommentBean dataBean);

    void showNextVideos(PopularVideoNextBean dataBean);
  }

  /**
   * The presenter interface declares no methods of its own.
   */
  public interface Presenter {

  }
}
