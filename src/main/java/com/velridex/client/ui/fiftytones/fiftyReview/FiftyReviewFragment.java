/*
 * Shows one review page. Type 1 tracks study and review progress against a fixed 104, and type 2
 * tracks mistakes and correct answers against a fixed 416; each is drawn as animated rings plus
 * percentage labels. The type and a first record come from the arguments, and initView fills the
 * fixed labels. Each onResume asks this fragment's own presenter for fresh data, which comes back
 * through showStudyProgress or showUserPractice and redraws the labels, rings and commit button.
 * Tapping commit shows a loading popup and requests practice questions; showPracticeData then
 * opens FiftyWordPracticeActivity or shows a toast.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.ShowPopWinowUtil;

public class FiftyReviewFragment extends BaseFragment<FiftyReviewPresenter> implements FiftyReviewConstract.View {

    public TextView tvPercentage;
    public DecoView sbFinish;
    public DecoView sbFinish1;
    public TextView tvLearnNum;
    public TextView tvCommit;
    public LinearLayout rlReviewNum;
    public TextView tvFinishNum;
    public RelativeLayout rlSbFinish;
    public TextView tvAllCount;
    public TextView tvAllCountCl;
    public RoundedImageView ivLeftCircle;
    public RoundedImageView ivRightCircle;
    public TextView tvMysignCl;
    public TextView tvTips;
    public TextView tvtitle;


    /**
     * Holds 1 or 2, read from the arguments; every branch below keys on it.
     */
    public int reviewType = 0;
    /**
     * Starts as the record passed in and is replaced by each reply. onViewClicked decides from
     * whatever this holds at tap time.
     */
    public UserPracticeBean practiceData;
    public Unbinder unbinder;
    /**
     * Needed for the chosen question type and as the popup's context.
     */
    public FiftyReviewActivity activity;
    /**
     * Set on each commit tap; showWarning and showPracticeData dismiss it.
     */
    public PopupWindow loadingPopup;
    // 1 from the start: the pager resumes only the page shown, so a page first shown later must load too
    public int needsRefresh = 1;

    /**
     * The record and type travel in the arguments, not in fields, so they are restored if the
     * system recreates the fragment.
     */
    public static FiftyReviewFragment newInstance(UserPracticeBean data, int type) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("type", type);
        FiftyReviewFragment fragment = new FiftyReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_review;
    }

    @Override
    public FiftyReviewPresenter createPresenter() {
        return new FiftyReviewPresenter(this);
    }

    @Override
    public void initView(View view) {
        activity = (FiftyReviewActivity) getActivity();
        reviewType = getArguments().getInt("type");
        practiceData = (UserPracticeBean) getArguments().getSerializable("data");
        tvPercentage.setVisibility(View.INVISIBLE);
        // Type 1 waits for showStudyProgress to fill its counts. Type 2 already has its numbers in
        // the passed record, so it draws at once.
        if (reviewType == 1) {
            presenter.getStudyProgress();
            tvAllCount.setText("104");
            tvMysignCl.setText("日语语音汇总");
            tvAllCountCl.setText("个");
        } else {
            ivLeftCircle.setImageResource(R.color.colorRed);
            ivRightCircle.setImageResource(R.color.colorBlue);
            // Worked example: 52 mistakes gives 52/416 = 0.125, times 100 is 12.5, rounded to 13,
            // so the label ends with (13%).
            tvFinishNum.setText("错题数"+practiceData.getData().getMistake()+"("+Math.round(((float) practiceData.getData().getMistake() / 416)*100)+"%)");
            tvLearnNum.setText("正确题数"+practiceData.getData().getCorrect()+"("+Math.round(((float) practiceData.getData().getCorrect() / 416)*100)+"%)");
            // Mistakes fill the error slot and correct answers the correct slot. The first color
            // goes to correct answers and the second to mistakes.
            drawProgressCharts(416,practiceData.getData().getMistake(),practiceData.getData().getCorrect(),"#95d3ff","#ff5155");
            tvMysignCl.setText("题库总数");
            tvAllCount.setText("416");
            tvAllCountCl.setText("题");

            tvCommit.setText("复习错题");
            // Commit looks active only with at least one mistake and a correct count other than
            // 416. With no mistakes it stays grey and the tip text changes.
            if (practiceData.getData().getMistake() > 0) {
                if (practiceData.getData().getCorrect() == 416) {
                    updateCommitButton(false);
                } else {
                    updateCommitButton(true);
                }
                tvTips.setText("刷完所有错题，拿下50音哦~");
            } else {
                updateCommitButton(false);
                tvTips.setText("你还没有错题哦，继续保持呀");
            }

        }
    }

    /**
     * Only the background changes; onViewClicked still runs on a tap and makes its own checks.
     */
    public final void updateCommitButton(boolean flag){
        if(flag){
            tvCommit.setBackgroundResource(R.drawable.bg_practice_next);
        }else {
            tvCommit.setBackgroundResource(R.drawable.bg_practice_start_grey);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class inflates the layout; the view fields stay null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing in this class clears the flag, so every onResume reloads this page's data.
        needsRefresh = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 1 reloads progress and type 2 reloads practice counts, so coming back from a
        // practice screen shows updated numbers.
        if (needsRefresh == 1) {
            if (reviewType != 1) {
                presenter.getUserPractice();
            } else {
                presenter.getStudyProgress();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showToast(String warn) {

    }

    @Override
    public void showWarning(String msg) {
        // Closes the loading popup from a commit tap before showing the message.
        loadingPopup.dismiss();
        toast(msg);
    }

    @Override
    public void showResult(BaseData baseData) {
        // Fetches the data for this page's type again so the display reflects the change.
        toast("清除成功");
        if (reviewType != 1) {
            presenter.getUserPractice();
        } else {
            presenter.getStudyProgress();
        }

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showError(String msg) {
        toastError(msg);
    }

    @Override
    public void showPracticeData(FiftyWordPracticeBean bean) {
        loadingPopup.dismiss();
        // Only a non-empty question list opens the practice screen, with the bean passed under the
        // errorData key. Null or empty data leads to a toast instead.
        if (bean.getData() != null && bean.getData().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("errorData", bean);
            openActivity(FiftyWordPracticeActivity.class, bundle);
        } else {
            toast("当前题库暂无，快去学习新的单词吧");
        }
    }

    @Override
    public void showUserPractice(UserPracticeBean bean) {
        practiceData = bean;
        // Same computation as initView's type-2 branch, minus the fixed labels that initView sets
        // once.
        tvFinishNum.setText("错题数"+practiceData.getData().getMistake()+"("+Math.round(((float) practiceData.getData().getMistake() / 416)*100)+"%)");
        tvLearnNum.setText("正确题数"+practiceData.getData().getCorrect()+"("+Math.round(((float) practiceData.getData().getCorrect() / 416)*100)+"%)");
        drawProgressCharts(416,practiceData.getData().getMistake(),practiceData.getData().getCorrect(),"#95d3ff","#ff5155");
        if (practiceData.getData().getMistake() > 0) {
            if (practiceData.getData().getCorrect() == 416) {
                updateCommitButton(false);
            } else {
                updateCommitButton(true);
            }
            tvTips.setText("刷完所有错题，拿下50音哦~");
        } else {
            updateCommitButton(false);
            tvTips.setText("你还没有错题哦，继续保持呀");
        }
    }

    @Override
    public void showStudyProgress(UserPracticeBean bean) {
        practiceData = bean;
        // Example: 20 studied and 20 reviewed, or 104 reviewed, gives a grey button; 20 studied
        // and 5 reviewed leaves it active. With nothing studied the button is grey and the tip
        // keeps its previous text.
        if(practiceData.getData().getStudyCount()>0){
            if((practiceData.getData().getAppReviewCount()==104)||(practiceData.getData().getAppReviewCount()==practiceData.getData().getStudyCount())){
                updateCommitButton(false);
            }else {
                updateCommitButton(true);
            }
            tvTips.setText("所有题都是已学过的50音中的题哦~");
        }else {
            updateCommitButton(false);
        }
        if (reviewType == 1) {
            // Example: 5 reviewed of 20 studied is 25%, and 20 studied of 104 is 19.2, rounded to
            // 19%. With 0 studied the division is 0/0, which is NaN in float, and Math.round gives
            // 0.
            tvFinishNum.setText("已复习("+Math.round(((float)practiceData.getData().getAppReviewCount()/practiceData.getData().getStudyCount()*100))+"%)");
            tvLearnNum.setText("已学习("+Math.round(((float)practiceData.getData().getStudyCount()/104*100))+"%)");
            // Here the study count goes in the error slot and the review count in the correct
            // slot.
            drawProgressCharts(104,practiceData.getData().getStudyCount(),practiceData.getData().getAppReviewCount(),"#3b9cfc","#ff8eb3");
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The popup is shown before the branches; showWarning and showPracticeData dismiss
                // it, and the branches that send no request dismiss it at once.
                loadingPopup = ShowPopWinowUtil.ShowLoadView(activity, tvtitle);
                // Type 1 asks for questions of the type picked in the activity's drawer, with "2".
                // Type 2 asks with "0" and "1". When no request is sent, a toast appears only at
                // the stated totals; otherwise the tap ends silently.
                if (reviewType == 1) {
                    MobclickAgent.onEvent(getContext(),"fiftysound_review_begin");
                    if (practiceData.getData().getStudyCount() > 0) {
                        presenter.getPracticeData(activity.getQuestionType(), "2");
                    } else {
                        loadingPopup.dismiss();
                        if (practiceData.getData().getReviewCount() == 104) {
                            toast("您已复习完所有五十音");
                        }
                    }

                } else if (reviewType == 2) {
                    MobclickAgent.onEvent(getContext(),"fiftysound_review_rmistakes");
                    if (practiceData.getData().getMistake() > 0) {
                        presenter.getPracticeData("0", "1");
                    } else {
                        loadingPopup.dismiss();
                        if (practiceData.getData().getCorrect() == 416) {
                            toast("您已经没有错题了");
                        }
                    }


                }
                break;
        }
    }

    /**
     * Integer math truncates: 52 mistakes of 416 is 5200/416 = 12, so the ring shows 12 while the
     * label rounds to 13. allNum must not be zero; both callers pass a fixed total.
     */
    public final void drawProgressCharts(int allNum,int errorNum,int correctNum , String correctColor , String errorColor) {
        int percentCorrect = correctNum * 100 / allNum;
        int percentError = errorNum * 100 / allNum;
        // Each draw starts from empty rings, so a redraw doesn't pile its arcs on the old ones.
        sbFinish.deleteAll();
        sbFinish1.deleteAll();
        // 底部大灰色圆环
        SeriesItem seriesItemBotBgBig = new SeriesItem.Builder(Color.parseColor("#dcedff"))
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(DensityUtils.dip2px(getContext(), 13F))
                .build();

        // 底部小灰色圆环
        SeriesItem seriesItemBotBgSmall = new SeriesItem.Builder(Color.parseColor("#dcedff"))
                .setRange(0, 100, 100)
                .setInitialVisibility(false)
                .setLineWidth(DensityUtils.dip2px(getContext(), 2F))
                .build();
        // 做题进度
        SeriesItem seriesItemError = new SeriesItem.Builder(Color.parseColor(errorColor))
                .setRange(0, 100, percentError)
                .setLineWidth(DensityUtils.dip2px(getContext(), 13F))
                .build();
        // 做题进度
        SeriesItem seriesItemCorrect = new SeriesItem.Builder(Color.parseColor(correctColor))
                .setRange(0, 100, percentCorrect)
                .setLineWidth(DensityUtils.dip2px(getContext(), 13F))
                .build();
        // 外部小颜色圆环
        SeriesItem seriesItemColorSmall= new SeriesItem.Builder(Color.parseColor(errorColor))
                .setRange(0, 100, percentError)
                .setLineWidth(DensityUtils.dip2px(getContext(), 2F))
                .build();
        // The background rings go in first, each on its own view: sbFinish gets the thick ring and
        // two arcs, and sbFinish1 gets the thin ring and one arc.
        sbFinish.addSeries(seriesItemBotBgBig);
        sbFinish1.addSeries(seriesItemBotBgSmall);

        // The indexes returned here tie each move event below to its series.
        int series1Index = sbFinish.addSeries(seriesItemError);
        int series2Index = sbFinish.addSeries(seriesItemCorrect);
        int series3Index = sbFinish1.addSeries(seriesItemColorSmall);
        //底部灰色圆环显示
        sbFinish.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100L)
                .setDuration(500L)
                .build());
        // Both backgrounds fade in over 500 ms after a 100 ms delay.
        sbFinish1.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100L)
                .setDuration(500L)
                .build());
                // The arcs move to their targets in turn: the error arcs on both views at 500 ms,
                // then the correct arc at 1000 ms.
                sbFinish.addEvent(new DecoEvent.Builder((float) percentError)
                .setIndex(series1Index)
                .setDelay(500L)
                .build());

                sbFinish1.addEvent(new DecoEvent.Builder((float) percentError)
                .setIndex(series3Index)
                .setDelay(500L)
                .build());
        //        外部颜色进度条
        sbFinish.addEvent(new DecoEvent.Builder((float) percentCorrect)
                .setIndex(series2Index)
                .setDelay(1000L)
                .build());
        // Both views get the same angles, so the thin ring lines up with the thick one.
        sbFinish.configureAngles(360,180);
        sbFinish1.configureAngles(360,180);
    }
}
