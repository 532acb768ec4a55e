/*
 * Runs a study screen for one lesson of kana entries. It reads the lesson id, the starting entry
 * and some mode flags from the launching intent, then asks the presenter for the lesson data. When
 * showWordDetail receives that data, it labels up to five radio buttons and shows the chosen entry
 * through showWord. Each entry appears as a two-page pager of edit fragments that tracks the
 * hiragana/katakana selector, plus a memory image, a pronunciation tip and a video. A floating
 * toolbar drives per-entry recording and playback, edit mode and a jump to practice, sharing the
 * isPlaying, isRecording and isEditing flags that resetState clears whenever another entry is
 * shown.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.base.adapter.MyPagerAdapter;
import com.velridex.client.base.fragment.MvpBaseFragment;
import com.velridex.client.event.ChangeEditEvent;
import com.velridex.client.event.ShowFtbarEvent;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordEdit.FiftyWordEditFragment;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.MyRecordUitl;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.AttachButton;
import com.velridex.client.widgets.CustomViewPager;
import com.velridex.client.widgets.NormalGSYVideoPlayer;
import com.velridex.client.widgets.NormalVideoInitHelper;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built by createPresenter and reached through mPresenter. The view callbacks
 * showWordDetail and showError both end the loading popup that initData opens.
 */
public class FiftyWordStudyActivity extends BaseAudioActivity<FiftyWordStudyPresenter> implements FiftyWordStudyConstract.View {

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.rb_word1)
    public RadioButton rbWord1;
    @BindView(R.id.rb_word2)
    public RadioButton rbWord2;
    @BindView(R.id.rb_word3)
    public RadioButton rbWord3;
    @BindView(R.id.rb_word4)
    public RadioButton rbWord4;
    @BindView(R.id.tv_read_skill)
    public AlignTextView tvReadSkill;
    @BindView(R.id.tv_memory)
    public AlignTextView tvMemory;
    @BindView(R.id.vp_input)
    public CustomViewPager vpInput;
    @BindView(R.id.cool_view)
    public CoordinatorLayout cooView;
    @BindView(R.id.rb_hiragana)
    public RadioButton rbHiragana;
    @BindView(R.id.rb_katakana)
    public RadioButton rbKatakana;
    @BindView(R.id.rg_selector_word)
    public RadioGroup rgSelectorWord;
    @BindView(R.id.iv_memory)
    public ImageView ivMemory;

    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.rg_change_Name)
    public RadioGroup rgChangeName;
    @BindView(R.id.line_memory)
    public TextView lineMemory;
    @BindView(R.id.line_skill)
    public TextView lineSkill;
    @BindView(R.id.rb_word5)
    public RadioButton rbWord5;
    @BindView(R.id.rl_memory)
    public LinearLayout rlMemory;
    /**
     * Height of the header background image in pixels. It stays zero until observeLayoutHeight
     * records the first layout, and while it is zero offsetListener does nothing.
     */
    public int bgHeight = 0;
    @BindView(R.id.tv_memory_cl)
    public TextView tvMemoryCl;
    @BindView(R.id.tv_read_skill_cl)
    public TextView tvReadSkillCl;
    @BindView(R.id.nice_player)
    public NormalGSYVideoPlayer nicePllayer;

    /**
     * Holds the two pages that showWord builds for the current entry. Callers clear it before each
     * rebuild, so after a rebuild fragments.get(0) is the current entry's first page.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;

    /**
     * Toggle flags for the floating toolbar actions. Each is set when its action starts and
     * cleared when it stops or when resetState runs for a new entry. Playback and practice are
     * refused while isRecording is true.
     */
    public boolean isPlaying = false;
    public boolean isRecording = false;
    public boolean isEditing = false;
    /**
     * Lesson id from the intent extra "id". It is sent to loadWords and placed in the share link
     * and the practice prompt.
     */
    public int lessonId = 0;
    /**
     * Index into detailBean.getData() of the shown entry, 0 to 4 to match the five radio buttons.
     * It also picks the slot in recordPaths.
     */
    public int wordIndex = 0;
    /**
     * 0 shows hiragana text and images, 1 shows katakana. The selector listener sets it, and
     * showWord and updateWordViews read it.
     */
    public int kanaType = 0;
    public String lessonTitle;
    public FiftyWordDetailBean detailBean;
    /**
     * One recording path per entry position, indexed by wordIndex. An empty string means that
     * entry has no recording, which the play action tests with TextUtils.isEmpty. resetState does
     * not touch these slots, so recordings survive switching entries.
     */
    public String[] recordPaths = {"", "", "", "", ""};
    public PopupWindow loadingPopup;
    /**
     * Comes from the intent extra "isBack". When it is 1, the floating toolbar is hidden, the text
     * back button is shown, and the back arrow skips the practice prompt.
     */
    public int backMode = 0;
    @BindView(R.id.fbBtn)
    public AttachButton fbBtn;
    @BindView(R.id.fbToolbar)
    public FloatingToolbar fbToolbar;
    /**
     * When true, the back arrow never shows the completion prompt.
     */
    public boolean isTest = false;

    @Override
    @SuppressLint("RestrictedApi")
    public void initData() {
        // getExtras() must be non-null here, so the launching intent has to carry extras. A
        // missing "id" reads as 0, like the other defaults below.
        lessonId = getIntent().getExtras().getInt("id");
        lessonTitle = getIntent().getExtras().getString("title", "");
        backMode = getIntent().getExtras().getInt("isBack", 0);
        wordIndex = getIntent().getExtras().getInt("wordIndex", 0);
        isTest = getIntent().getExtras().getBoolean("isTest", false);
        ivShare.setColorFilter(Color.parseColor("#ffffff"));
        // The loading popup stays up until showWordDetail or showError dismisses it.
        loadingPopup = ShowPopWinowUtil.ShowLoadView(this, tvTitle);

        NormalVideoInitHelper helper = new NormalVideoInitHelper();
        helper.initVideoPlayer(nicePllayer, this);
        // Each tap on the video start icon is logged as an analytics event.
        nicePllayer.setOnClickStartIconListener(() -> MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_explain"));
        // Measures the header image once, so offsetListener knows how far the app bar must
        // collapse before the title appears.
        observeLayoutHeight(ivBg);
        // Checks the radio that matches the starting entry. Click listeners are attached only
        // later in bindWordClicks, so no entry is loaded here. A wordIndex outside 0 to 4 leaves
        // every button unchecked.
        switch (wordIndex) {
            case 0:
                rbWord1.setChecked(true);
                break;
            case 1:
                rbWord2.setChecked(true);
                break;
            case 2:
                rbWord3.setChecked(true);
                break;
            case 3:
                rbWord4.setChecked(true);
                break;
            case 4:
                rbWord5.setChecked(true);
                break;
        }
        // This runs before rgChangeName gets its listener a few lines below, so the initial
        // selection does not reach updateWordViews; kanaType already defaults to 0.
        rbHiragana.setChecked(true);
        appBar.addOnOffsetChangedListener(offsetListener);
        vpInput.setPagingEnabled(true);
        bindWordClicks();
        rgChangeName.setOnCheckedChangeListener(checkedListener);
        // The fab is attached but hidden, and the toolbar is shown directly, so the menu items are
        // the visible controls. fbBtn still gets icon updates that mirror the last action.
        fbToolbar.attachFab(fbBtn);
        fbBtn.setVisibility(View.GONE);
        fbToolbar.handleFabClick(false);
        fbToolbar.show();
        fbToolbar.setClickListener(new FloatingToolbar.ItemClickListener() {
            @Override
            public void onItemClick(MenuItem item) {
                // Actions are matched by the item's title text, so the titles in the menu resource
                // must equal these four strings. The icon swaps also assume item 0 is play, item 1
                // is record and item 2 is edit.
                switch (item.getTitle().toString()) {
                    case "播放":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_play");
                        // A running explanation video is paused before any audio action.
                        if (nicePllayer.isInPlayingState()) {
                            nicePllayer.onVideoPause();
                        }
                        // Taps are ignored while recording. Otherwise the action toggles: a second
                        // tap stops playback and restores the play icon. It picks the variant that
                        // shows whether this entry has a recording.
                        if (!isRecording) {
                            if (isPlaying) {
                                Menu menu = fbToolbar.getMenu();
                                if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                                    menu.getItem(0).setIcon(R.drawable.play3_190805);
                                } else {
                                    menu.getItem(0).setIcon(R.drawable.play2_190805);
                                }
                                fbToolbar.setMenu(menu);
                                fbBtn.setImageResource(R.drawable.play2_190805);
                                isPlaying = false;
                                MyMediaPlayerUtil.stopPlayAudio();
                            } else {
                                if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                                    Menu menu = fbToolbar.getMenu();
                                    menu.getItem(0).setIcon(R.drawable.play_ing_190805);
                                    fbToolbar.setMenu(menu);
                                    fbBtn.setImageResource(R.drawable.play_ing_190805);
                                    isPlaying = true;
                                    // Plays this entry's recording. The completion callback resets
                                    // the icon and clears isPlaying, so the next tap starts
                                    // playback again instead of stopping it.
                                    MyMediaPlayerUtil.PlayAudioMusic(recordPaths[wordIndex], new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            Menu menu = fbToolbar.getMenu();
                                            menu.getItem(0).setIcon(R.drawable.play3_190805);
                                            // The views are checked for null before the icons are
                                            // set; isPlaying is cleared either way.
                                            if (fbBtn != null && fbToolbar != null) {
                                                fbToolbar.setMenu(menu);
                                                fbBtn.setImageResource(R.drawable.play3_190805);
                                            }
                                            isPlaying = false;

                                        }
                                    }, FiftyWordStudyActivity.this);
                                } else {//当前没有录音
                                    showToast("您当前还没有录音，请录音后重试");
                                }
                            }
                        }
                        break;
                    case "录音":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_record");
                        if (nicePllayer.isInPlayingState()) {
                            nicePllayer.onVideoPause();
                        }
                        // A second tap stops recording and stores the returned path in this
                        // entry's slot. A non-empty path switches the play icon to its
                        // has-recording variant. The first tap starts the recorder and shows the
                        // recording icon.
                        if (isRecording) {
                            Menu menu = fbToolbar.getMenu();
                            menu.getItem(1).setIcon(R.drawable.record_190805);
                            fbToolbar.setMenu(menu);
                            fbBtn.setImageResource(R.drawable.record_190805);
                            isRecording = false;
                            recordPaths[wordIndex] = MyRecordUitl.stopRecord();
                            if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                                menu.getItem(0).setIcon(R.drawable.play3_190805);
                                fbToolbar.setMenu(menu);
                            }
                        } else {
                            Menu menu = fbToolbar.getMenu();
                            menu.getItem(1).setIcon(R.drawable.record_ing_190805);
                            fbToolbar.setMenu(menu);
                            fbBtn.setImageResource(R.drawable.record_ing_190805);
                            isRecording = true;
                            MyRecordUitl.startRecord(FiftyWordStudyActivity.this);
                        }
                        break;
                    case "编辑":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_write");
                        // Before toggling edit mode, the app bar is forced fully open by setting
                        // its behavior offset to 0. If the layout params carry no
                        // AppBarLayout.Behavior, this step is skipped.
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                        if (behavior instanceof AppBarLayout.Behavior) {
                            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                            if (appBarBehavior.getTopAndBottomOffset() != 0) {
                                // 0为完全展开
                                appBarBehavior.setTopAndBottomOffset(0);
                            }
                        }
                        // Edit mode is broadcast over EventBus as ChangeEditEvent 1 to enter and 0
                        // to leave. The icon swaps between the delete and writing images to match.
                        if (!isEditing) {
                            Menu menu = fbToolbar.getMenu();
                            menu.getItem(2).setIcon(R.drawable.delete_190805);
                            fbToolbar.setMenu(menu);
                            EventBus.getDefault().post(new ChangeEditEvent(1));
                            fbBtn.setImageResource(R.drawable.delete_190805);
                            isEditing = true;
                        } else {
                            Menu menu = fbToolbar.getMenu();
                            menu.getItem(2).setIcon(R.drawable.writing_190805);
                            fbToolbar.setMenu(menu);
                            EventBus.getDefault().post(new ChangeEditEvent(0));
                            fbBtn.setImageResource(R.drawable.writing_190805);
                            isEditing = false;
                        }
                        break;
                    case "练习":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_exercise");

                        // Practice is blocked while recording, and audio and video are stopped
                        // first. detailBean must already be loaded, because the entry's id and
                        // hierarchy id are read from it and passed on with wordIndex and the
                        // lesson title.
                        if (!isRecording) {
                            if (isPlaying) {
                                MyMediaPlayerUtil.stopPlayAudio();
                            }
                            if (nicePllayer.isInPlayingState()) {
                                nicePllayer.onVideoPause();
                            }
                            fbBtn.setImageResource(R.drawable.lian_190805);
                            Bundle bundle = new Bundle();
                            bundle.putInt("wordId", detailBean.getData().get(wordIndex).getId());
                            bundle.putInt("lineId", detailBean.getData().get(wordIndex).getHierarchyId());
                            bundle.putInt("wordIndex", wordIndex);
                            bundle.putString("title", lessonTitle);
                            // The practice screen opens on top of this one, so the study state
                            // here is kept while it is shown.
                            openActivity(FiftyWordPracticeActivity.class, bundle);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(MenuItem item) {

            }
        });

        // Data arrives later, in showWordDetail or showError. Until then detailBean is null, and
        // the selector and the back arrow each check for that.
        mPresenter.loadWords(lessonId);
        // In back mode all floating controls are removed and the text back button, which closes at
        // once, is offered instead.
        if (backMode == 1) {
            fbToolbar.setVisibility(View.GONE);
            fbBtn.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the toolbar between its expanded and collapsed looks. -verticalOffset is the
     * distance collapsed. For example, with bgHeight 600, an offset of -650 gives 650 > 600 and
     * shows the lesson title with dark icons, while -300 clears the title and restores white
     * icons. The empty-title checks make each look apply once per crossing rather than on every
     * scroll callback, when the lesson title is non-empty.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) { //verticalOffset<=0
            if (bgHeight != 0) {
                if (-verticalOffset > bgHeight) {//大于
                    if ("".equals(tvTitle.getText().toString())) {
                        if (!TextUtils.isEmpty(lessonTitle)) {
                            tvTitle.setText(lessonTitle + "行学习");
                        } else {
                            tvTitle.setText("");
                        }

                        ivLeft.setImageResource(R.drawable.arrow_left190805);
                        ivShare.setColorFilter(Color.parseColor("#000000"));

                    }
                } else {
                    if (!"".equals(tvTitle.getText().toString())) {
                        tvTitle.setText("");
                        ivLeft.setImageResource(R.drawable.back_190805);
                        ivShare.setColorFilter(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    };


    /**
     * Registers a one-shot global layout listener that stores the view's measured height in
     * bgHeight. Because the listener removes itself in the callback, later layouts do not update
     * the value.
     */
    public final void observeLayoutHeight(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //注销监听，避免多次回调
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bgHeight = view.getMeasuredHeight();
                    }
                });
    }

    /**
     * Handles the kana selector. It moves the pager to page 0 or 1, records kanaType, and relabels
     * the buttons and memory section without rebuilding fragments. Changes made before data has
     * loaded are ignored, so kanaType stays at its old value then.
     */
    public RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (detailBean == null) //数据尚未加载
                return;
            switch (checkedId) {
                case R.id.rb_hiragana:
                    vpInput.setCurrentItem(0);
                    kanaType = 0;
                    updateWordViews();
                    break;
                case R.id.rb_katakana:
                    vpInput.setCurrentItem(1);
                    kanaType = 1;
                    updateWordViews();
                    break;
            }
        }
    };


    @Override
    public FiftyWordStudyPresenter createPresenter() {
        return new FiftyWordStudyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftywordstudy;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Dismisses the loading popup and shows the message; detailBean stays null, so the entry
     * controls keep their placeholder state.
     */
    @Override
    public void showError(String msg) {
        loadingPopup.dismiss();
        showToast(msg);
    }


    /**
     * Delivered on the main thread while the activity is registered with EventBus in onCreate;
     * shows or hides the floating toolbar as the event asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFtbar(ShowFtbarEvent event) {
        if (event.isShow()) {
            fbToolbar.show();
        } else {
            fbToolbar.hide();
        }
    }


    /**
     * Mirrors a swiped page back into the selector. Checking a different button fires
     * checkedListener, which sets the same page and kanaType, so swiping and tapping stay in step.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0://平假名
                    rbHiragana.setChecked(true);
                    break;
                case 1://片假名
                    rbKatakana.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ShowFtbarEvent reaches this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared audio player, the recorder and every video held by the video manager
        // when the screen goes away.
        MyMediaPlayerUtil.clearPlayer();
        MyRecordUitl.clearRecord();
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback follows the activity lifecycle through the video manager; onResume below
        // resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    /**
     * Returns the toolbar to its defaults for a newly shown entry. The three flags are cleared and
     * the menu is reloaded from its resource, restoring every item's first icon, and the fab shows
     * the record image. It does not stop audio or recording itself.
     */
    public final void resetState() {
        isEditing = false;
        isPlaying = false;
        isRecording = false;
        fbToolbar.setMenu(R.menu.menu_word_detail);
        fbBtn.setImageResource(R.drawable.record_190805);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A message with this what code re-shows the floating toolbar.
            case 19936:
                fbToolbar.show();
                break;
        }


    }

    /**
     * Gives each of the five entry buttons the same handler, bound to its own index. Tapping a
     * different entry clears the pager, rebuilds it through showWord, and reports the entry as
     * studied the first time. Tapping the already-selected entry asks the first page fragment to
     * replay its audio instead. isChecked is read after the click has checked the button, and
     * every branch needs detailBean loaded.
     */
    public final void bindWordClicks() {
        rbWord1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWord1.isChecked()) {
                    // Example: with wordIndex 2, tapping this button sets wordIndex to 0 and
                    // rebuilds. Tapping it again finds wordIndex 0 and only replays the audio.
                    if (wordIndex != 0) {
                        wordIndex = 0;
                        vpInput.removeAllViewsInLayout();
                        fragments.clear();
                        showWord(detailBean.getData().get(wordIndex));
                        // Setting the local study flag right after reporting keeps an entry from
                        // being reported twice while the screen is open.
                        if (!detailBean.getData().get(wordIndex).isStudy()) {
                            mPresenter.reportStudy(detailBean.getData().get(wordIndex).getId());
                            detailBean.getData().get(wordIndex).setStudy(true);
                        }
                    } else {
                        ((FiftyWordEditFragment) fragments.get(0)).replayAudio();
                    }
                }
            }
        });
        rbWord2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWord2.isChecked()) {
                    if (wordIndex != 1) {
                        wordIndex = 1;
                        vpInput.removeAllViewsInLayout();
                        fragments.clear();
                        showWord(detailBean.getData().get(wordIndex));
                        if (!detailBean.getData().get(wordIndex).isStudy()) {
                            mPresenter.reportStudy(detailBean.getData().get(wordIndex).getId());
                            detailBean.getData().get(wordIndex).setStudy(true);
                        }
                    } else {
                        ((FiftyWordEditFragment) fragments.get(0)).replayAudio();
                    }
                }
            }
        });
        rbWord3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWord3.isChecked()) {
                    if (wordIndex != 2) {
                        wordIndex = 2;
                        vpInput.removeAllViewsInLayout();
                        fragments.clear();
                        showWord(detailBean.getData().get(wordIndex));
                        if (!detailBean.getData().get(wordIndex).isStudy()) {
                            mPresenter.reportStudy(detailBean.getData().get(wordIndex).getId());
                            detailBean.getData().get(wordIndex).setStudy(true);
                        }
                    } else {
                        ((FiftyWordEditFragment) fragments.get(0)).replayAudio();
                    }
                }
            }
        });
        rbWord4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWord4.isChecked()) {
                    if (wordIndex != 3) {
                        wordIndex = 3;
                        vpInput.removeAllViewsInLayout();
                        fragments.clear();
                        showWord(detailBean.getData().get(wordIndex));
                        if (!detailBean.getData().get(wordIndex).isStudy()) {
                            mPresenter.reportStudy(detailBean.getData().get(wordIndex).getId());
                            detailBean.getData().get(wordIndex).setStudy(true);
                        }
                    } else {
                        ((FiftyWordEditFragment) fragments.get(0)).replayAudio();
                    }
                }
            }
        });
        rbWord5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWord5.isChecked()) {
                    if (wordIndex != 4) {
                        wordIndex = 4;
                        vpInput.removeAllViewsInLayout();
                        fragments.clear();
                        showWord(detailBean.getData().get(wordIndex));
                        if (!detailBean.getData().get(wordIndex).isStudy()) {
                            mPresenter.reportStudy(detailBean.getData().get(wordIndex).getId());
                            detailBean.getData().get(wordIndex).setStudy(true);
                        }
                    } else {
                        ((FiftyWordEditFragment) fragments.get(0)).replayAudio();
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the shown entry. It clears the toolbar state, creates two edit fragments for the
     * entry and installs a new adapter. It then fills the memory section for the current kanaType,
     * the pronunciation tip and the video. It only appends to fragments, so callers clear the list
     * first.
     */
    public final void showWord(FiftyWordDetailBean.DataBean word) {
        resetState();
        fragments.add(FiftyWordEditFragment.newInstance(1, word));
        fragments.add(FiftyWordEditFragment.newInstance(2, word));
        // The cast needs fragments to be an ArrayList, which its field initializer provides.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
        vpInput.setAdapter(pagerAdapter);
        // With two pages and an offscreen limit of 1, both pages stay alive while the user swipes
        // between kana.
        vpInput.setOffscreenPageLimit(1);
        vpInput.addOnPageChangeListener(pageChangeListener);
        // A null image URL for the current kana hides the whole memory block, including its
        // caption and divider. The text is set only when the image exists.
        if (kanaType == 0) {
            if (word.getHiraganaInterestingImageUrl() != null) {
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(FiftyWordStudyActivity.this).load(word.getHiraganaInterestingImageUrl()).into(ivMemory);
                tvMemory.setText(word.getHiraganaInterestingText());
            } else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }
        } else {
            if (word.getKatakanaInterestingImageUrl() != null) {
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(FiftyWordStudyActivity.this).load(word.getKatakanaInterestingImageUrl()).into(ivMemory);
                tvMemory.setText(word.getKatakanaInterestingText());
            } else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }
        }
        // The pronunciation tip does not depend on kanaType, so updateWordViews leaves it
        // unchanged.
        if (word.getPronounceSkill() != null) {
            lineSkill.setVisibility(View.VISIBLE);
            tvReadSkill.setVisibility(View.VISIBLE);
            tvReadSkill.setText(word.getPronounceSkill());
        } else {
            lineSkill.setVisibility(View.GONE);
            tvReadSkill.setVisibility(View.GONE);
        }

        // Puts the new adapter on the page that matches the current kana selection.
        if (kanaType == 0) {
            vpInput.setCurrentItem(0);
        } else {
            vpInput.setCurrentItem(1);
        }


        // Only entries with a video URL get a player setup and a fresh center-cropped thumbnail
        // view. The cover image is preferred when it is not empty.
        if (word.getVideoUrl() != null) {
            nicePllayer.setUp(word.getVideoUrl(), true, "");
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String videoCoverImageUrl = word.getVideoCoverImageUrl();
            if (TextUtils.isEmpty(videoCoverImageUrl)) {//没有视频封面，取首帧
                ImageLoader.from(this).loadImage(imageView, word.getVideoUrl() + "?vframe/jpg/offset/1");
            } else {
                ImageLoader.from(this).loadImage(imageView, videoCoverImageUrl);
            }
            nicePllayer.setThumbImageView(imageView);
        }
    }

    /**
     * Receives the lesson data, stores it, labels the entry buttons with hiragana text and shows
     * the starting entry. wordIndex from the intent must be less than the number of entries. A
     * size outside 1 to 5 skips the labelling switch, but the entry is still shown.
     */
    @Override
    public void showWordDetail(FiftyWordDetailBean fifty) {
        loadingPopup.dismiss();
        detailBean = fifty;
        // The entry shown first (wordIndex) is reported and marked studied as soon as data arrives.
        if (!detailBean.getData().get(wordIndex).isStudy()) {
            mPresenter.reportStudy(detailBean.getData().get(wordIndex).getId());
            detailBean.getData().get(wordIndex).setStudy(true);
        }
        // Each case labels exactly size buttons after updateWordVisibility has set which ones
        // show. For example, 3 entries set text on buttons 1 to 3 and hide buttons 4 and 5.
        switch (detailBean.getData().size()) {
            case 1:
                updateWordVisibility(1);
                rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                break;
            case 2:
                updateWordVisibility(2);
                rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                break;
            case 3:
                updateWordVisibility(3);
                rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                rbWord3.setText(detailBean.getData().get(2).getHiraganaWord());
                break;
            case 4:
                updateWordVisibility(4);
                rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                rbWord3.setText(detailBean.getData().get(2).getHiraganaWord());
                rbWord4.setText(detailBean.getData().get(3).getHiraganaWord());
                break;
            case 5:
                updateWordVisibility(5);
                rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                rbWord3.setText(detailBean.getData().get(2).getHiraganaWord());
                rbWord4.setText(detailBean.getData().get(3).getHiraganaWord());
                rbWord5.setText(detailBean.getData().get(4).getHiraganaWord());
                break;
        }

        // Shows the entry at wordIndex, which is the one checked in initData.
        showWord(detailBean.getData().get(wordIndex));
    }

    /**
     * Relabels the entry buttons and the memory section for the current kanaType from the loaded
     * data. Unlike showWord, it leaves the fragments, the pronunciation tip and the video
     * unchanged.
     */
    public final void updateWordViews() {
        if (kanaType == 0) {//平假名
            switch (detailBean.getData().size()) {
                case 1:
                    updateWordVisibility(1);
                    rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                    break;
                case 2:
                    updateWordVisibility(2);
                    rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                    rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                    break;
                case 3:
                    updateWordVisibility(3);
                    rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                    rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                    rbWord3.setText(detailBean.getData().get(2).getHiraganaWord());
                    break;
                case 4:
                    updateWordVisibility(4);
                    rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                    rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                    rbWord3.setText(detailBean.getData().get(2).getHiraganaWord());
                    rbWord4.setText(detailBean.getData().get(3).getHiraganaWord());
                    break;
                case 5:
                    updateWordVisibility(5);
                    rbWord1.setText(detailBean.getData().get(0).getHiraganaWord());
                    rbWord2.setText(detailBean.getData().get(1).getHiraganaWord());
                    rbWord3.setText(detailBean.getData().get(2).getHiraganaWord());
                    rbWord4.setText(detailBean.getData().get(3).getHiraganaWord());
                    rbWord5.setText(detailBean.getData().get(4).getHiraganaWord());
                    break;
            }

            // Same memory-block rule as in showWord, but the entry is read through wordIndex.
            if (detailBean.getData().get(wordIndex).getHiraganaInterestingImageUrl() != null) {
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(FiftyWordStudyActivity.this).load(detailBean.getData().get(wordIndex).getHiraganaInterestingImageUrl()).into(ivMemory);
                tvMemory.setText(detailBean.getData().get(wordIndex).getHiraganaInterestingText());
            } else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }
        } else { //片假名
            switch (detailBean.getData().size()) {
                case 1:
                    updateWordVisibility(1);
                    rbWord1.setText(detailBean.getData().get(0).getKatakanaWord());
                    break;
                case 2:
                    updateWordVisibility(2);
                    rbWord1.setText(detailBean.getData().get(0).getKatakanaWord());
                    rbWord2.setText(detailBean.getData().get(1).getKatakanaWord());
                    break;
                case 3:
                    updateWordVisibility(3);
                    rbWord1.setText(detailBean.getData().get(0).getKatakanaWord());
                    rbWord2.setText(detailBean.getData().get(1).getKatakanaWord());
                    rbWord3.setText(detailBean.getData().get(2).getKatakanaWord());
                    break;
                case 4:
                    updateWordVisibility(4);
                    rbWord1.setText(detailBean.getData().get(0).getKatakanaWord());
                    rbWord2.setText(detailBean.getData().get(1).getKatakanaWord());
                    rbWord3.setText(detailBean.getData().get(2).getKatakanaWord());
                    rbWord4.setText(detailBean.getData().get(3).getKatakanaWord());
                    break;
                case 5:
                    updateWordVisibility(5);
                    rbWord1.setText(detailBean.getData().get(0).getKatakanaWord());
                    rbWord2.setText(detailBean.getData().get(1).getKatakanaWord());
                    rbWord3.setText(detailBean.getData().get(2).getKatakanaWord());
                    rbWord4.setText(detailBean.getData().get(3).getKatakanaWord());
                    rbWord5.setText(detailBean.getData().get(4).getKatakanaWord());
                    break;
            }

            if (detailBean.getData().get(wordIndex).getKatakanaInterestingImageUrl() != null) {
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(FiftyWordStudyActivity.this).load(detailBean.getData().get(wordIndex).getKatakanaInterestingImageUrl()).into(ivMemory);
                tvMemory.setText(detailBean.getData().get(wordIndex).getKatakanaInterestingText());
            } else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Sets the visibility of the five entry buttons for a lesson with size entries.
     */
    public final void updateWordVisibility(int size) {

        // This switch falls through from case size down to case 1. Each of buttons 1 to size is
        // shown unless its entry's isBlank equals 1, which makes it invisible.
        switch (size) {
            case 5:
                if (detailBean.getData().get(4).getIsBlank() != 1) {
                    rbWord5.setVisibility(View.VISIBLE);
                } else {
                    rbWord5.setVisibility(View.INVISIBLE);
                }
            case 4:
                if (detailBean.getData().get(3).getIsBlank() != 1) {
                    rbWord4.setVisibility(View.VISIBLE);
                } else {
                    rbWord4.setVisibility(View.INVISIBLE);
                }
            case 3:
                if (detailBean.getData().get(2).getIsBlank() != 1) {
                    rbWord3.setVisibility(View.VISIBLE);
                } else {
                    rbWord3.setVisibility(View.INVISIBLE);
                }
            case 2:
                if (detailBean.getData().get(1).getIsBlank() != 1) {
                    rbWord2.setVisibility(View.VISIBLE);
                } else {
                    rbWord2.setVisibility(View.INVISIBLE);
                }
            case 1:
                if (detailBean.getData().get(0).getIsBlank() != 1) {
                    rbWord1.setVisibility(View.VISIBLE);
                } else {
                    rbWord1.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // This switch also falls through and hides the unused buttons. Size 2 gives 5 - 2 = 3,
        // hiding buttons 3, 4 and 5. Size 5 gives 0, which matches no case. INVISIBLE keeps each
        // hidden button's space in the row.
        switch (5 - size) {
            case 4:
                rbWord2.setVisibility(View.INVISIBLE);
            case 3:
                rbWord3.setVisibility(View.INVISIBLE);
            case 2:
                rbWord4.setVisibility(View.INVISIBLE);
            case 1:
                rbWord5.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Handles the header buttons. The text back button closes at once, share opens a link built
     * from the base URL and lessonId, and the back arrow may show a completion prompt first.
     */
    @OnClick({R.id.iv_left, R.id.iv_share, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_share");
                // The share link carries lessonId as its rid query parameter.
                ShowPopWinowUtil.showShareLink(this, HttpUrl.BaseURL.baseUrl + "static/50share/study.html?rid=" + lessonId, "【五十音】学习，超萌趣味速记插画，名师视频详解", "听说读写练测，高效掌握五十音，还有老师免费教学哦");
                break;
            case R.id.iv_left:
                // Before data loads there is nothing to count, so the arrow just closes the
                // screen.
                if (detailBean == null) {
                    finish();
                    return;
                }
                // Counts the entries marked studied; the loop covers the whole list, so entries
                // flagged blank count toward the total too.
                int studiedCount = 0;
                for (int j = 0; j < detailBean.getData().size(); j++) {
                    if (detailBean.getData().get(j).isStudy()) {
                        studiedCount++;
                    }
                }


                // The practice prompt needs all three conditions: not a test, every entry studied,
                // and backMode not 1. For example, 5 entries with 4 studied gives 4 != 5, so the
                // screen closes. Once the fifth has been viewed, the count matches and the prompt
                // offers a test for this lesson.
                if (!isTest && studiedCount == detailBean.getData().size() && backMode != 1) {//当前已经学完
                    ShowPopWinowUtil.ShowPracticeBack(this, tvTitle, ShowPopWinowUtil.FINISH_STUDY_GO_PRACTICE, "真棒！你已学完" + lessonTitle + "行", "去整体测验一下，看看掌握度吧", R.drawable.ceyan_190812, "稍后", "好的", lessonId);
                } else {
                    finish();
                }
                break;

        }
    }
}
