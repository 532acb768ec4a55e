/*
 * Wraps each FiftyService endpoint in a static call that returns a ready-to-subscribe Observable.
 * Every method uses the same chain: get the Retrofit instance for HttpUrl.BaseURL.baseUrl from
 * ApiClient, create a FiftyService proxy from it, call one endpoint, then compose
 * RxSchedulers.ioMain() so every caller gets the same threading setup. With Retrofit's RxJava
 * adapter, the request is sent only when the returned Observable is subscribed, and it is sent
 * again on each new subscription.
 */
package com.velridex.client.ui.fiftytones;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public class FiftyApiFactory {
    public static Observable<FiftyTonesBean> getHierarchyList() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getHierarchyList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Fetches the test topic for a single line, sending hierarchyId as the hierarchyId query
     * parameter of a GET.
     */
    public static Observable<FiftyWordPracticeBean> getOneLineTestTopic(int hierarchyId) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getOneLineTestTopic(hierarchyId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * Returns the words under one hierarchy through getWordList, which is a GET to
     * listByHierarchyId with hierarchyId as the query parameter.
     */
    public static Observable<FiftyWordDetailBean> getWordDetail(int hierarchyId) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getWordList(hierarchyId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserStudyPlanBean> getUserStudyPlan() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getUserStudyPlan()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The practice request goes out as a POST body rather than as query parameters, so every field
     * of OneWordPracticeBody reaches getTestTopic.
     */
    public static Observable<FiftyWordPracticeBean> getPracticeTopic(OneWordPracticeBody body) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getTestTopic(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserPracticeBean> getUserMistakeInfo() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getMistakeInfo()
                .compose(RxSchedulers.ioMain());
    }
 public static Observable<UserPracticeBean> getReviewCount() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .getReviewCount()
                .compose(RxSchedulers.ioMain());
    }
    /**
     * The reply is the raw ResponseBody, not a parsed bean, and vocabularyId is sent as a query
     * parameter of a GET.
     */
    public static Observable<ResponseBody> recordUserStudy(int vocabularyId) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .recordUserStudy(vocabularyId)
                .compose(RxSchedulers.ioMain());
    }
    public static Observable<ResponseBody> submitLineScore(LinePracticeBody body) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .submitScore(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The whole list goes to saveResult as one POST body, so a batch of review results is saved in
     * a single request, and an empty list is still sent.
     */
    public static Observable<BaseData> saveReviewResults(List<SaveReviewResultsBody> list) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .saveResult(list)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Reports completion with a GET whose only parameter is id, and the reply is parsed into
     * BaseData.
     */
    public static Observable<BaseData> finishTest(int id) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .testFinish(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * filter and type are passed as query strings, and Retrofit leaves out any query parameter
     * whose value is null.
     */
    public static Observable<FiftyWordPracticeBean> reloadMistakeTopic(String filter, String type) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(FiftyService.class)
                .reloadTestTopic(filter, type)
                .compose(RxSchedulers.ioMain());
    }
}
