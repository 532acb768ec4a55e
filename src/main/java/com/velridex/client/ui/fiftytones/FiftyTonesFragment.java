/*
 * Shows the user's study progress for the fifty-sounds section and opens its study, review, help,
 * translate and knowledge circle screens. Data flows from FiftyTonesPresenter.loadUserStudyPlan
 * into showUserStudyPlan, which fills the counters, reads the last studied line from
 * SharedPreferenceUtil and republishes the figures as a FiftyTonesProgressEvent. The plan loads on
 * view setup, on resume after a logged-in setup, and on LoginSuccessEvent, while ExitLoginEvent
 * resets the counters to their defaults.
 */
package com.velridex.client.ui.fiftytones;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.event.LoginSuccessEvent;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * 50音页面
 */

public class FiftyTonesFragment extends BaseFragment<FiftyTonesPresenter> implements FiftyTonesConstract.View {

    public TextView tvFiftyTitle;
    public TextView tvFiftyIntr;
    public TextView tvLearnNum;
    public TextView tvLearnedNum;
    public TextView tvRemianNum;
    public LinearLayout rlLearnState;
    public LinearLayout rlLearnSign;
    public ShadowLinearLayout rlStudy;
    public ShadowLinearLayout rlReview;
    public ShadowLinearLayout rlHelp;
    public ShadowLinearLayout rlTranslate;
    public TextView tvLearnCurrent;
    public TextView tvFiftyKnowCircle;

    /**
     * Stays true until initView has started a load while logged in, and onResume reloads only once
     * it is false, so if the user was logged out at setup, reloads come from loginSuc instead.
     */
    public boolean isFirstLoad = true;
    public static FiftyTonesFragment newInstance() {
        return new FiftyTonesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_tones;
    }

    @Override
    public void initView(View view) {
        // Registering here, paired with the unregister in onDestroy, lets the @Subscribe methods
        // below receive login and logout events from view setup until the fragment is destroyed.
        EventBus.getDefault().register(this);
        if (MyApplication.isLoggedIn()) {
            mPresenter.loadUserStudyPlan();
            isFirstLoad = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            if (MyApplication.isLoggedIn()) {
                mPresenter.loadUserStudyPlan();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // Restores the logged-out defaults: nothing learned today or in total, all 104 remaining,
        // and the first line label shown.
        tvLearnNum.setText(String.valueOf(0));
        tvLearnedNum.setText(String.valueOf(0));
        tvRemianNum.setText(String.valueOf(104));
        tvLearnCurrent.setText("清音-あ行");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent event) {
        if (MyApplication.isLoggedIn()) {
            mPresenter.loadUserStudyPlan();
        }
    }

    @Override
    public FiftyTonesPresenter createPresenter() {
        return new FiftyTonesPresenter(this);
    }

    @Override
    public void showUserStudyPlan(UserStudyPlanBean userStudyPlanBean) {
        int currentNum = userStudyPlanBean.getData().getVocabularyCount();
        int dayNum = userStudyPlanBean.getData().getToDayStudyCount();

        tvLearnedNum.setText(String.valueOf(currentNum));
        // Remaining is 104 minus the learned total, so 30 learned shows 74.
        tvRemianNum.setText(String.valueOf(104-currentNum));
        tvLearnNum.setText(String.valueOf(dayNum));


        String lastLearnLine = "";
        // The stored value is read once to test it and again to use it, and an empty or absent
        // entry falls back to the first line label.
        if(! "".equals(SharedPreferenceUtil.get(getContext(), "lastLearnLine", ""))) {
           lastLearnLine = (String) SharedPreferenceUtil.get(getContext(), "lastLearnLine", "");
            tvLearnCurrent.setText(lastLearnLine);
        } else {
           lastLearnLine = "清音-あ行";
            tvLearnCurrent.setText("清音-あ行");
        }

        // The label has the form group-line, so splitting "清音-あ行" on the hyphen gives lineLabel
        // "清音" and lineNo "あ行", both trimmed. A stored value needs at least one hyphen for index 1
        // to exist.
        String[] lineNoData = lastLearnLine.split("-");
        String lineNo = lineNoData[1].trim();
        String lineLabel = lineNoData[0].trim();
        // Other subscribers get today's count, the learned total, the remaining count and the
        // current line through this event, in the constructor's order.
        EventBus.getDefault().post(new FiftyTonesProgressEvent(dayNum, currentNum, 104-currentNum, lineNo, lineLabel));
    }

    @Override
    public void showError(String error) {

    }


    /**
     * Study, review and knowledge circle require login through checkLoginAndRedirect, while help
     * and translate open web pages under the base URL without it. For knowledge circle, the
     * analytics event is logged only after the login check passes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_help:
                MobclickAgent.onEvent(getContext(), "fiftysound_introduce");
                WebViewActivity.start(getContext(), HttpUrl.BaseURL.baseUrl + "static/50share/intro.html", "萌新入门指导", true, true, null, null);
                break;
            case R.id.rl_study:
                MobclickAgent.onEvent(getContext(), "fiftysound_study");
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    startActivity(FiftyStudyListActivity.class);
                }
                break;
            case R.id.rl_review:
                MobclickAgent.onEvent(getContext(), "fiftysound_review");
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    startActivity(FiftyReviewActivity.class);
                }
                break;
            case R.id.rl_translate:
                MobclickAgent.onEvent(getContext(), "fiftysound_translate");
                WebViewActivity.start(getContext(), HttpUrl.BaseURL.baseUrl + "static/50share/translate.html", "在线翻译", true, true, null, null);
                break;
            case R.id.tv_fifty_know_circle:
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    MobclickAgent.onEvent(getContext(), "fifty_know_cirle");
                    startActivity(KnowledgeCircleActivity.class);
                }
                break;
            default:
                break;
        }
    }

}
