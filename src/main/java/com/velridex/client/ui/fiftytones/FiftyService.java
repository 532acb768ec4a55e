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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 封装API
 */

public interface FiftyService {
    /**
     * 动态获取 分级列表数据
     */
    @GET("api/vocabularyHierarchy/allList")
    Observable<FiftyTonesBean> getHierarchyList();
    /**
     * 获取分级下的单词列表
     */
    @GET("api/vocabulary/listByHierarchyId")
    Observable<FiftyWordDetailBean> getWordList(@Query("hierarchyId") int hierarchyId);

    /**
     * 获取一行测试内容
     */
    @GET("api/vocabulary/getOneLineTestTopic")
    Observable<FiftyWordPracticeBean> getOneLineTestTopic(@Query("hierarchyId") int hierarchyId);

    /**
     * 获取用户学习计划
     */
    @GET("api/vocabulary/userStudyPlan")
    Observable<UserStudyPlanBean> getUserStudyPlan();

    /**
     * 记录用户学习单词
     */
    @GET("api/vocabulary/recordUserStudy")
    Observable<ResponseBody> recordUserStudy(@Query("vocabularyId") int vocabularyId);

    /**
     * 获取测试题目
     */
    @POST("api/vocabulary/getTestTopic")
    Observable<FiftyWordPracticeBean> getTestTopic(@Body OneWordPracticeBody body);

    /**
     * 获取用户错题信息
     */
    @GET("api/vocabularyUserMistake/info")
    Observable<UserPracticeBean> getMistakeInfo();

    /**
     * 获取复习数量
     */
    @GET("api/vocabularyUserReview/getReviewCount")
    Observable<UserPracticeBean> getReviewCount();




    /**
     * 上报Test每个topic分数
     */
    @POST("api/vocabularyUserTest/submitScore")
    Observable<ResponseBody> submitScore(@Body LinePracticeBody body);

    /**
     * 保存复习结果
     */
    @POST("api/vocabularyUserMistake/saveResult")
    Observable<BaseData> saveResult(@Body List<SaveReviewResultsBody> reviewResultsList);

    /**
     * 上报测试完成
     */
    @GET("api/vocabulary/testFinish")
    Observable<BaseData> testFinish(@Query("id") int id);


    /**
     * 重新加载复习题目的topic
     */
    @GET("api/vocabularyUserMistake/reloadTestTopic")
    Observable<FiftyWordPracticeBean> reloadTestTopic(@Query("filter") String filter, @Query("type") String type);
}
