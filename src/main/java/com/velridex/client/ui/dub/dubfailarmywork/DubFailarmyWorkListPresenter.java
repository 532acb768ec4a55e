/*
 * Sends each work-list request through DubApiFactory or RecommendApiFactory and routes the answer
 * to the View. A msg of "success" goes to a show method; anything else, or an error's message,
 * goes to an error method chosen per request. Requests about the work on screen are registered
 * with addTaggedDisposable so they can be cancelled by tag. Paging, posting a comment, the play
 * count and the next batch use plain addDisposable, so tag cancellation does not reach them.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.recommend.RecommendApiFactory;

/**
 * 配音作品列表：评论、点赞、作品分页、作品详情、素材信息
 */
public class DubFailarmyWorkListPresenter extends BasePresenter<DubFailarmyWorkListConstract.View>
        implements DubFailarmyWorkListConstract.Presenter {

    /**
     * Requests that belong to the work on screen; they are dropped when the user scrolls away.
     * Paging requests are not among them, so load-more always ends.
     */
    public static final String[] PENDING_TAGS = {"like", "getVideoUserWork", "getVideoInfo"};

    public DubFailarmyWorkListPresenter(DubFailarmyWorkListConstract.View view) {
        super(view);
    }

    /**
     * Hands any tag set to cancelRequest, such as {"getDubComment"}, for cases PENDING_TAGS does
     * not cover.
     */
    public void cancelRequests(String[] tags) {
        cancelRequest(tags);
    }

    public void cancelPendingRequests() {
        cancelRequest(PENDING_TAGS);
    }

    public void getCommentList(int workId, int page, int size) {
        addTaggedDisposable("getDubComment", DubApiFactory.getComments(workId, page, size)
                .subscribe(dubCommentBean -> {
                    if ("success".equals(dubCommentBean.getMsg())) {
                        view.showCommentList(dubCommentBean);
                    } else {
                        view.showDubError(dubCommentBean.getMsg());
                    }
                }, throwable -> view.showDubError(throwable.getMessage())));
    }

    /**
     * type "1" likes a work, "2" a comment.
     */
    public void like(int id, String type) {
        // type is sent as given; either kind of like answers through showLikeWork or
        // showLikeError.
        addTaggedDisposable("like", DubApiFactory.likeWork(id, type)
                .subscribe(dubLikeWorkBean -> {
                    if ("success".equals(dubLikeWorkBean.getMsg())) {
                        view.showLikeWork(dubLikeWorkBean);
                    } else {
                        view.showLikeError(dubLikeWorkBean.getMsg());
                    }
                }, throwable -> view.showLikeError(throwable.getMessage())));
    }

    /**
     * type "1" comments on a work, "2" replies to a comment. Failures go to showRefreshError,
     * which also closes the loading dialog.
     */
    public void comment(int id, String content, String type) {
        // Untagged, so a posted comment still completes after the user scrolls away; on success
        // only the data part reaches showComment.
        addDisposable(DubApiFactory.postComment(id, content, type)
                .subscribe(commitBean -> {
                    if ("success".equals(commitBean.getMsg())) {
                        view.showComment(commitBean.getData());
                    } else {
                        view.showRefreshError(commitBean.getMsg());
                    }
                }, throwable -> view.showRefreshError(throwable.getMessage())));
    }

    public void getUserWorkList(int listId, int listType, int page, int size) {
        // Untagged paging request; any failure, including a non-success msg, goes to showNetError.
        addDisposable(DubApiFactory.getUserWorkList(listId, listType, page, size)
                .subscribe(dubUserWorkListBean -> {
                    if ("success".equals(dubUserWorkListBean.getMsg())) {
                        view.showUserWorkList(dubUserWorkListBean);
                    } else {
                        view.showNetError(dubUserWorkListBean.getMsg());
                    }
                }, throwable -> view.showNetError(throwable.getMessage())));
    }

    public void getVideoUserWork(int workId) {
        addTaggedDisposable("getVideoUserWork", DubApiFactory.getWorkInfo(workId)
                .subscribe(workBean -> {
                    // Success also needs non-null data: a reply with msg "success" and null data
                    // goes to showErrorMessage with the text "success".
                    if ("success".equals(workBean.getMsg()) && workBean.getData() != null) {
                        view.showVideoUserWorks(workBean);
                    } else {
                        view.showErrorMessage(workBean.getMsg());
                    }
                }, throwable -> view.showErrorMessage(throwable.getMessage())));
    }

    /**
     * 播放数加一，结果不回传
     */
    public void onWorkShown(int workId) {
        // The empty error consumer swallows failures; without it, RxJava would route an error to
        // RxJavaPlugins as OnErrorNotImplementedException.
        addDisposable(DubApiFactory.incrementPlayNum(workId)
                .subscribe(baseData -> {
                }, throwable -> {
                }));
    }

    public void getMoreWorks(int playId) {
        // Asks for another batch of works for playId; failures are reported through
        // showShareError.
        addDisposable(RecommendApiFactory.getNextPopularVideos(playId)
                .subscribe(nextBean -> {
                    if ("success".equals(nextBean.getMsg())) {
                        view.showNextVideos(nextBean);
                    } else {
                        view.showShareError(nextBean.getMsg());
                    }
                }, throwable -> view.showShareError(throwable.getMessage())));
    }

    public void getVideoInfo(int videoId) {
        addTaggedDisposable("getVideoInfo", DubApiFactory.getVideoInfo(videoId)
                .subscribe(videoInfoDetail -> {
                    // Follows the same null-data rule as getVideoUserWork, but only the data part
                    // reaches showVideoInfo.
                    if ("success".equals(videoInfoDetail.getMsg()) && videoInfoDetail.getData() != null) {
                        view.showVideoInfo(videoInfoDetail.getData());
                    } else {
                        view.showErrorMessage(videoInfoDetail.getMsg());
                    }
                }, throwable -> view.showErrorMessage(throwable.getMessage())));
    }
}
