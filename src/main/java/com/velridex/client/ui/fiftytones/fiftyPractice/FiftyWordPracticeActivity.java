/*
 * Runs a kana multiple-choice practice session in one of three modes chosen from intent extras: a
 * single word (wordId), a whole line (lineId), or a review of a question set passed in as
 * "errorData". In word and line mode the presenter loads the questions and hands them back through
 * onPracticeLoaded, while review mode starts at once with the passed set. showNextQuestion
 * advances questionIndex and redraws the progress bar, title and prompt. When no questions remain,
 * it submits results or shows a finish popup according to the mode. Option taps in onItemClick
 * either answer at once or, for pronunciation types 3 and 4, wait for the commit button. Each
 * NextQuestionEvent received on the main thread then counts the answer and either advances or
 * offers restudy, and a repeating handler message counts elapsed minutes for the result popup.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.ScreenUtil;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 50音练习
 */
public class FiftyWordPracticeActivity extends BaseActivity<FiftyWordPracticePresenter> implements FiftyWordPracticeConstract.View,
        ItemClickListener {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.head_back)
    public TextView tvHeadback;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.head_all)
    public LinearLayout headAll;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_options)
    public RecyclerView rvOptions;
    /**
     * Progress bar whose width showNextQuestion recalculates as a share of screenWidth.
     */
    @BindView(R.id.tv_sb)
    public TextView tvSb;
    //选择的播放布局
    public ShadowRelativeLayout playLayout;

    //选择的下标
    public int selectedPosition = -1;
    //复习模式下保存的答题结果
    public List<SaveReviewResultsBody> saveResults = new ArrayList<>();

    /**
     * Option list adapter; onItemClick treats a selected position other than -1 as an already
     * answered question.
     */
    public FiftyPracticeAdapter adapter;

    /**
     * Mode keys read in initData, with -1 meaning absent; with both lineId and wordId at -1 the
     * activity runs in review mode, which nextQuestion, showNextQuestion and handleBack each test
     * for.
     */
    public int lineId = -1;
    public int wordId = -1;
    /**
     * Forwarded to the study screen after a wrong answer in single-word mode, and only when it is
     * not -1.
     */
    public int wordIndex = -1;
    //题目序号
    public int questionIndex = -1;
    //选中的选项下标
    public int selectedOption = -1;
    /**
     * Passed on to the study screen so it opens with the same heading.
     */
    public String title;
    /**
     * Set once line results are submitted, so handleBack then finishes without the leave
     * confirmation.
     */
    public boolean linePracticeDone = false;
    /**
     * Question set, taken from the intent in review mode and replaced by onPracticeLoaded in the
     * other modes.
     */
    public FiftyWordPracticeBean practiceBean;
    public int screenWidth;
    /**
     * Raised once per correct NextQuestionEvent and reported in the line submission and the finish
     * popups.
     */
    public int correctCount = 0;
    @BindView(R.id.tv_question)
    public TextView tvQuestion;
    @BindView(R.id.iv_question_play)
    public ImageView ivQuestionPlay;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_failed)
    public TextView tvFailed;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    /**
     * Icon inside playLayout; resetQuestion clears it, a tap on another row repoints it, and audio
     * completion callbacks read whatever it points to when they fire.
     */
    public ImageView playIcon;
    @BindView(R.id.rl_bottom)
    public LinearLayout rlBottom;
    //每60秒计数一次
    public int elapsedMinutes = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftywordpractice;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Missing ints default to -1, the absent marker used by every mode test in this class.
        lineId = getIntent().getExtras().getInt("lineId", -1);
        wordId = getIntent().getExtras().getInt("wordId", -1);
        // In review mode this is the only source of questions; the other modes overwrite it in
        // onPracticeLoaded.
        practiceBean = (FiftyWordPracticeBean) getIntent().getExtras().getSerializable("errorData");

        title = getIntent().getExtras().getString("title");
        wordIndex = getIntent().getExtras().getInt("wordIndex", -1);

        screenWidth = ScreenUtil.getScreenWidth(this);
        //计时消息
        handler.sendEmptyMessageDelayed(8121640, 60000);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FiftyPracticeAdapter(this);
        rvOptions.setAdapter(adapter);
        // Commit stays hidden until a pronunciation option is tapped in onItemClick.
        tvCommit.setVisibility(View.GONE);

        // wordId is checked first, so when both ids are present the session runs as single-word
        // practice.
        if (wordId != -1) {
            List<Integer> ids = new ArrayList<>();
            ids.add(wordId);
            presenter.loadWordPractice(new OneWordPracticeBody(0, 4, ids));
        } else if (lineId != -1) {
            //请求网络
            presenter.loadLinePractice(lineId);
        } else {
            // Review mode already has its questions, so the first one is shown straight away;
            // questionIndex is -1, so this moves to index 0.
            showNextQuestion();
        }
    }

    /**
     * Handles an answer result posted through EventBus (registered in onCreate), and
     * ThreadMode.MAIN keeps the view changes on the UI thread; it reads questionIndex, so the
     * event must belong to the question still on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(NextQuestionEvent nextQuestion) {
        //保存
        if (this.wordId == -1 && lineId == -1) {
            // The list is cleared first, so each save request carries only this one answer, keyed
            // by the current question's word id.
            saveResults.clear();
            saveResults.add(new SaveReviewResultsBody(nextQuestion.isCorrect(), nextQuestion.getType(), practiceBean.getData().get(questionIndex).getWordId()));
            presenter.saveReviewResults(saveResults);
        }
        if (nextQuestion.isCorrect()) {
            // The 1 s delay keeps the correct-answer feedback visible before showNextQuestion
            // clears it through resetQuestion.
            correctCount++;
            //回答正确
            handler.postDelayed(() -> showNextQuestion(), 1000);

            tvCommit.setVisibility(View.GONE);
        } else {
            //回答错误
            if (this.wordId != -1) {
                // Single-word mode: after the same 1 s pause, Next is shown and the study screen
                // opens with isBack set; the bundle id is lineId.
                handler.postDelayed(() -> {
                    tvFailed.setVisibility(View.GONE);
                    tvNext.setVisibility(View.VISIBLE);
                    tvCommit.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    //单词单独复习
                    bundle.putInt("id", lineId);
                    bundle.putString("title", title);
                    if (wordIndex != -1) {
                        bundle.putInt("wordIndex", wordIndex);
                    }
                    bundle.putInt("isBack", 1);
                    openActivity(FiftyWordStudyActivity.class, bundle);
                }, 1000);
            } else if (lineId != -1) {
                // Line mode offers both restudy (tvFailed) and Next, while review mode in the else
                // branch offers only Next.
                tvFailed.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
            } else {
                tvFailed.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns per-question state to nothing chosen before the next question is drawn; tvCommit
     * becomes INVISIBLE rather than GONE, so it keeps its layout space while hidden.
     */
    public final void resetQuestion() {
        //设置问题布局状态
        selectedPosition = -1;
        playLayout = null;
        playIcon = null;
        //重置答案
        selectedOption = -1;
        adapter.clearSelection();
        tvFailed.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        tvCommit.setVisibility(View.INVISIBLE);
    }

    /**
     * Questions remain while the last index (size - 1) is greater than questionIndex; for example,
     * with 5 questions, indices 0 to 4 are shown and a call made at index 4 falls through to the
     * mode-specific completion branches.
     */
    public final void showNextQuestion() {
        if (practiceBean.getData().size() - 1 > questionIndex) {
            //答题未完
            resetQuestion();

            questionIndex++;
            // Reaching the last index relabels the Next button, because its next press lands in a
            // completion branch.
            if (questionIndex == practiceBean.getData().size() - 1) {
                tvNext.setText("完成练习");
            }
            // The title shows the 1-based position, for example "3/10" at questionIndex 2.
            tvTitle.setText((questionIndex + 1) + "/" + practiceBean.getData().size());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSb.getLayoutParams();
            // The division happens before the multiply, so the bar can end slightly short: a
            // screenWidth of 1080 with 7 questions gives 1080 / 7 = 154, and 154 * 7 = 1078 on the
            // last question.
            layoutParams.width = screenWidth / practiceBean.getData().size() * (questionIndex + 1);
            tvSb.setLayoutParams(layoutParams);
            FiftyWordPracticeBean.DataBean dataBean = practiceBean.getData().get(questionIndex);
            adapter.setData(dataBean.getOptions());
            // Types 5 and 6 show a play button and autoplay the prompt audio, and the other listed
            // types show the prompt text; a type outside 1 to 8 leaves the previous prompt and
            // description in place.
            switch (dataBean.getType()) {
                case 1:
                    //平假名选择片假名
                    tvDesc.setText("请根据平假名选择正确的片假名");
                    showQuestion(false, dataBean);
                    break;
                case 2:
                    //片假名选择平假名
                    tvDesc.setText("请根据片假名选择正确的平假名");
                    showQuestion(false, dataBean);
                    break;
                case 3:
                    //假名选择发音
                    tvDesc.setText("请根据假名选择正确的发音");
                    showQuestion(false, dataBean);
                    break;
                case 4:
                    //假名选择发音
                    tvDesc.setText("请根据假名选择正确的发音");
                    showQuestion(false, dataBean);
                    break;
                case 5:
                    //听语音选择假名
                    tvDesc.setText("请根据发音选择正确的假名");
                    showQuestion(true, dataBean);
                    break;
                case 6:
                    //听语音选择假名
                    tvDesc.setText("请根据发音选择正确的假名");
                    showQuestion(true, dataBean);
                    break;
                case 7:
                    //假名选择罗马音
                    tvDesc.setText("请根据假名选择正确的罗马音");
                    showQuestion(false, dataBean);
                    break;
                case 8:
                    //假名选择罗马音
                    tvDesc.setText("请根据假名选择正确的罗马音");
                    showQuestion(false, dataBean);
                    break;

            }

        } else if (wordId != -1) {
            //单个
            presenter.submitWordPractice(practiceBean.getData().get(questionIndex).getWordId());
        } else if (lineId != -1) {
            //所有
            presenter.submitLinePractice(new LinePracticeBody(correctCount, practiceBean.getData().size(), lineId));
            //1s后弹出结果
            linePracticeDone = true;
            // Line results were submitted just above; the popup follows 1 s later with the total
            // question count, the correct count and the elapsed minutes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_dialog");
                    ShowPopWinowUtil.SharePracticeFinish(FiftyWordPracticeActivity.this, tvTitle, practiceBean.getData().size(), correctCount, elapsedMinutes);

                }
            }, 1000);
        } else {
            //完成
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onEvent(FiftyWordPracticeActivity.this, "fiftysound_testing_dialog");
                    ShowPopWinowUtil.SharePracticeFinish(FiftyWordPracticeActivity.this, tvTitle, practiceBean.getData().size(), correctCount, elapsedMinutes);

                }
            }, 1000);
            // Review mode shows the toast now, and the same finish popup follows after 1 s.
            showToast("您已完成复习");
        }
    }


    @Override
    public void handleTimerMessage(Message msg) {
        // super runs first, then only this message code is counted as a minute tick.
        super.handleTimerMessage(msg);
        if (msg.what == 8121640) {
            elapsedMinutes++;
            // Re-posting on each tick keeps the count going at one tick per 60 s from initData on,
            // so elapsedMinutes holds whole minutes only.
            handler.sendEmptyMessageDelayed(8121640, 60000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through handleBack, so each mode can confirm or show results instead of
        // simply closing.
        handleBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields; the EventBus registration here is paired with
        // unregister in onDestroy, so NextQuestionEvent reaches this instance between those two
        // calls.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_commit, R.id.tv_failed, R.id.tv_next, R.id.iv_question_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                handleBack();
                break;
            case R.id.iv_question_play:
                //播放问题中语音
                Glide.with(this).asGif().load(R.drawable.normal_item).into(ivQuestionPlay);
                // Replays the current question's topic audio; the GIF marks playback, and the
                // completion listener puts back the static play icon after a null check.
                MyMediaPlayerUtil.PlayAudioMusic(practiceBean.getData().get(questionIndex).getTopic(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (ivQuestionPlay != null) {
                            ivQuestionPlay.setImageResource(R.drawable.lainxi_play_190805);
                        }
                    }
                }, this);
                break;
            case R.id.tv_next:
                // Also the end-of-session trigger once the last question has been reached.
                showNextQuestion();
                break;
            case R.id.tv_failed:
                // Restudy for the current line opens the study screen with lineId and isBack set,
                // leaving this activity in place.
                MobclickAgent.onEvent(this, "fiftysound_testing_consolidate");
                Bundle bundle = new Bundle();
                //回到本行学习
                bundle.putInt("id", lineId);
                bundle.putString("title", title);
                bundle.putInt("isBack", 1);
                openActivity(FiftyWordStudyActivity.class, bundle);
                break;
            case R.id.tv_commit:
                // Commits the option stored by onItemClick for a pronunciation question; the
                // adapter's selected position then switches onItemClick into its replay branch.
                adapter.setSelectedPosition(selectedOption);
                break;

        }
    }

    /**
     * Single-word mode closes at once, and line mode asks for confirmation until linePracticeDone.
     * Review mode closes directly at questionIndex 0; otherwise it shows the finish popup with
     * questionIndex as the answered count, so at index 3 it reports 3 questions.
     */
    public final void handleBack() {
        if (wordId != -1) {
            //单词单独复习
            finish();
        } else if (lineId != -1) {
            if (linePracticeDone) {
                finish();
            } else {
                ShowPopWinowUtil.ShowPracticeBack(FiftyWordPracticeActivity.this, tvTitle, ShowPopWinowUtil.PRACTICE_BACK_POP, "", "", -1, "", "", -1);
            }
        } else {
            if (questionIndex != 0) {
                ShowPopWinowUtil.SharePracticeFinish(FiftyWordPracticeActivity.this, tvTitle, questionIndex, correctCount, elapsedMinutes);
            } else {
                finish();

            }
        }
    }

    @Override
    public void showNetworkError(String message) {
        showToast(message);
    }

    @Override
    public void showRequestError(String message) {
        showToast(message);
    }

    @Override
    public FiftyWordPracticePresenter createPresenter() {
        return new FiftyWordPracticePresenter(this);
    }


    /**
     * The presenter calls this after a save completes, and the activity closes without further UI.
     */
    @Override
    public void onSaveFinished(BaseData saveFinished) {
        //直接结束
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    /**
     * Replaces any set from the intent and shows a question; on the first load questionIndex is
     * -1, so this lands on index 0.
     */
    @Override
    public void onPracticeLoaded(FiftyWordPracticeBean practiceData) {
        practiceBean = practiceData;
        showNextQuestion();
    }

    /**
     * Only taps on whole option rows are handled. On an answered question, taps replay audio and
     * mark the chosen row right or wrong and the correct row right. On an unanswered pronunciation
     * question, a tap only previews and reveals Commit; any other unanswered type is answered at
     * once through the adapter.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.rl_options_all:
                if (adapter == null || adapter.getSelectedPosition() != -1) {
                    //恢复原状
                    if (selectedPosition != -1) {
                        // The previous row's icon is reset before playIcon is repointed at the
                        // tapped row; this branch leaves the previous row's background as it is.
                        playIcon.setImageResource(R.drawable.play1_190805);
                        playLayout = (ShadowRelativeLayout) v;
                        playIcon = playLayout.findViewById(R.id.iv_play);
                        selectedPosition = position;
                    } else {
                        selectedPosition = position;
                        playLayout = (ShadowRelativeLayout) v;
                        playIcon = playLayout.findViewById(R.id.iv_play);
                    }
                    selectedOption = position;
                    // The GIF is chosen in three steps: the tapped row, if it is the committed
                    // answer, shows right or wrong; any other correct row shows right; every other
                    // row shows the neutral GIF. The completion listener repeats the same test to
                    // set the matching static icon.
                    if (adapter.getSelectedPosition() == position) {
                        if (adapter.getData().get(position).isIsCorrect()) {
                            if (playIcon != null) {
                                Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.right_item).into(playIcon);
                            }
                        } else if (playIcon != null) {
                            Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.error_item).into(playIcon);
                        }
                    } else if (adapter.getSelectedPosition() != -1 && adapter.getData().get(position).isIsCorrect()) {
                        if (playIcon != null) {
                            Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.right_item).into(playIcon);
                        }
                    } else if (playIcon != null) {
                        Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.normal_item).into(playIcon);
                    }
                    // The option's getOption() value is what gets played, and the listener runs
                    // after playback using playIcon as it is then.
                    MyMediaPlayerUtil.PlayAudioMusic(practiceBean.getData().get(questionIndex).getOptions().get(position).getOption(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (adapter.getSelectedPosition() == position) {
                                if (adapter.getData().get(position).isIsCorrect()) {
                                    if (playIcon != null) {
                                        playIcon.setImageResource(R.drawable.paly_correct_190805);
                                    }
                                } else if (playIcon != null) {
                                    playIcon.setImageResource(R.drawable.play_error_190805);
                                }
                            } else if (adapter.getSelectedPosition() != -1 && adapter.getData().get(position).isIsCorrect()) {
                                if (playIcon != null) {
                                    playIcon.setImageResource(R.drawable.paly_correct_190805);
                                }
                            } else {
                                if (playIcon != null) {
                                    playIcon.setImageResource(R.drawable.play1_190805);
                                }
                            }
                        }
                    }, this);
                } else {
                    // Pronunciation types 3 and 4 must be heard before answering, so a tap only
                    // selects and previews, and Commit later hands selectedOption to the adapter.
                    if (practiceBean.getData().get(questionIndex).getType() == 3 || practiceBean.getData().get(questionIndex).getType() == 4) {
                        //发音题点击选项时先播放，提交后再判断
                        tvCommit.setVisibility(View.VISIBLE);
                        tvFailed.setVisibility(View.GONE);
                        tvNext.setVisibility(View.GONE);
                        // Unlike the replay branch, this also resets the previous row's
                        // background, so only the latest tapped row keeps the selected background
                        // set at the end.
                        if (selectedPosition != -1) {
                            playIcon.setImageResource(R.drawable.play1_190805);
                            playLayout.setBackgroundResource(R.drawable.bg_practice_normal);
                            playLayout = (ShadowRelativeLayout) v;
                            playIcon = playLayout.findViewById(R.id.iv_play);
                            selectedPosition = position;
                        } else {
                            selectedPosition = position;
                            playLayout = (ShadowRelativeLayout) v;
                            playIcon = playLayout.findViewById(R.id.iv_play);
                        }
                        selectedOption = position;
                        // Before commit the adapter selection is -1, so at tap time neither of the
                        // first two tests can pass and the neutral GIF loads.
                        if (adapter.getSelectedPosition() == position) {
                            if (adapter.getData().get(position).isIsCorrect()) {
                                Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.right_item).into(playIcon);
                            } else {
                                Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.error_item).into(playIcon);
                            }
                        } else if (adapter.getSelectedPosition() != -1 && adapter.getData().get(position).isIsCorrect()) {
                            Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.right_item).into(playIcon);
                        } else {
                            Glide.with(FiftyWordPracticeActivity.this).asGif().load(R.drawable.normal_item).into(playIcon);
                        }
                        MyMediaPlayerUtil.PlayAudioMusic(practiceBean.getData().get(questionIndex).getOptions().get(position).getOption(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (adapter.getSelectedPosition() == position) {
                                    if (adapter.getData().get(position).isIsCorrect()) {
                                        if (playIcon != null) {
                                            playIcon.setImageResource(R.drawable.paly_correct_190805);
                                        }
                                    } else if (playIcon != null) {
                                        playIcon.setImageResource(R.drawable.play_error_190805);
                                    }
                                } else if (adapter.getSelectedPosition() != -1 && adapter.getData().get(position).isIsCorrect()) {
                                    if (playIcon != null) {
                                        playIcon.setImageResource(R.drawable.paly_correct_190805);
                                    }
                                } else {
                                    if (playIcon != null) {
                                        playIcon.setImageResource(R.drawable.play1_190805);
                                    }
                                }
                            }
                        }, this);
                        // Marks the tapped row as the pending choice.
                        v.setBackgroundResource(R.drawable.bg_practice_normal_select);
                    } else {
                        //其他题型直接选中
                        selectedOption = position;
                        // Other types are answered on the first tap, and the adapter's new
                        // selection sends later taps into the replay branch.
                        adapter.setSelectedPosition(position);
                    }
                }
                break;
        }
    }

    /**
     * Audio prompts hide the text and autoplay the topic, with the play button showing a GIF until
     * playback ends; text prompts show the topic and hide the play button.
     */
    public final void showQuestion(boolean isAudio, FiftyWordPracticeBean.DataBean dataBean) {
        if (isAudio) {
            tvQuestion.setVisibility(View.GONE);
            ivQuestionPlay.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.normal_item).into(ivQuestionPlay);
            MyMediaPlayerUtil.PlayAudioMusic(dataBean.getTopic(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (ivQuestionPlay != null) {
                        ivQuestionPlay.setImageResource(R.drawable.lainxi_play_190805);
                    }
                }
            }, this);
        } else {
            tvQuestion.setVisibility(View.VISIBLE);
            ivQuestionPlay.setVisibility(View.GONE);
            tvQuestion.setText(dataBean.getTopic());
        }
    }
}
