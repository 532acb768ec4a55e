/*
 * Shows the fifty-tones study list in a RecyclerView with sticky section headers. A three-button
 * radio bar stays in step with the scroll position, and each row can play its audio. initView sets
 * up the layout manager, adapter, radio listener, scroll listener and loading popup that later
 * calls depend on. The presenter's loadStudyList answers with showData or onLoadError, and both
 * dismiss the popup. Radio taps move the list through checkedChangeListener. Scrolling sets the
 * radios through checkToneTypeRadio with that listener detached, so neither path triggers the
 * other. currentPlayView, playAnimation and mediaPlayer track the single row that is playing.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.TouchableRecyclerView;

import org.jetbrains.annotations.NotNull;

public class FiftyStudyListActivity extends BaseAudioActivity<FiftyStudyListPresenter> implements FiftyStudyListConstract.View, ItemClickListener {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public TouchableRecyclerView rvStudyList;
    public RadioButton rbSquare;
    public RadioButton rbVibrant;
    public RadioButton rbBend;
    public RadioGroup rgListType;
    public FiftyStudyListAdapter adapter;
    /**
     * Set by showData. It must be set before any play tap, since onItemClick indexes its list by
     * the tapped row's position.
     */
    public FiftyTonesBean studyData;
    // Jumps the list to the first item of the selected tone section.
    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Ignored while the list is moving. Radio changes made by the scroll listener never
            // come here, since checkToneTypeRadio detaches this listener meanwhile.
            if (rvStudyList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // scrollToPositionWithOffset with offset 0 puts the chosen row at the top edge;
                // scrollToPosition alone only brings the row into view.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvStudyList.getLayoutManager();
                switch (checkedId) {
                    case R.id.rb_square:
                        rvStudyList.scrollToPosition(0);
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        break;
                    case R.id.rb_vibrant:
                        rvStudyList.scrollToPosition(11);
                        layoutManager.scrollToPositionWithOffset(11, 0);
                        break;
                    case R.id.rb_bend:
                        rvStudyList.scrollToPosition(16);
                        layoutManager.scrollToPositionWithOffset(16, 0);
                        break;
                }
            }
        }
    };
    public MediaPlayer mediaPlayer;
    /**
     * The play icon currently showing playback, or null. resetPlayView restores it before another
     * row starts and when the screen pauses.
     */
    public ImageView currentPlayView;
    /**
     * Only the most recently started animation is kept, so resetPlayView stops this one whichever
     * icon it is given.
     */
    public AnimationDrawable playAnimation;
    public PopupWindow loadingPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftystudylist;
    }

    @Override
    public FiftyStudyListPresenter createPresenter() {
        return new FiftyStudyListPresenter(this);
    }

    @Override
    public void initView() {
        rvStudyList.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("学习列表");
        rgListType.setOnCheckedChangeListener(checkedChangeListener);
        // Created here and dismissed only by showData or onLoadError, so it stays up until the
        // first result arrives.
        loadingPopup = ShowPopWinowUtil.ShowLoadView(this, tvTitle);
        adapter = new FiftyStudyListAdapter(this, this);
        rvStudyList.setAdapter(adapter);
        // This runs after the listener is attached. If rbSquare was not already checked, the
        // change goes through checkedChangeListener and scrolls to row 0.
        rbSquare.setChecked(true);
        rvStudyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Keep the tone tab in sync with the visible section.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first visible position picks the radio. Positions 11 to 15 check rbVibrant,
                // 16 and up check rbBend, and anything else checks rbSquare, including 0 to 10 and
                // the -1 reported for an empty list. For example, stopping with row 13 at the top
                // selects rbVibrant.
                if (layoutManager.findFirstVisibleItemPosition() > 10 && layoutManager.findFirstVisibleItemPosition() <= 15) {
                    checkToneTypeRadio("浊音");
                } else if (layoutManager.findFirstVisibleItemPosition() > 15) {
                    checkToneTypeRadio("拗音");
                } else {
                    checkToneTypeRadio("清音");
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        rvStudyList.addItemDecoration(decoration);
        // Cached sticky headers are dropped on each full data change, so headers are rebuilt from
        // the new data.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void refreshData() {
        presenter.loadStudyList();
    }

    @Override
    public void showData(FiftyTonesBean data) {
        loadingPopup.dismiss();
        this.studyData = data;
        // The adapter gets only the list; the whole bean stays in studyData for the audio lookups
        // in onItemClick.
        adapter.setData(data.getData());
    }

    @Override
    public void onLoadError(String msg) {
        loadingPopup.dismiss();
        showMessage(msg);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only taps on a row's iv_play view are handled. The previous icon and player are reset
        // first, so tapping the same icon again stops the earlier playback before starting anew.
        switch (v.getId()) {
            case R.id.iv_play:
                if (currentPlayView != null) {
                    resetPlayView(currentPlayView);
                }
                playAudio(((ImageView) v), studyData.getData().get(position).getAudioUrl());
                if (currentPlayView != v) {
                    currentPlayView = (ImageView) v;
                }
                break;
        }
    }

    public final void playAudio(ImageView iv_play, String audioUrl) {
        // The player is fetched from MyMediaPlayerUtil once and then reused. PlayAudioAsync's
        // first callback starts the player it is given, and its second restores this icon.
        if (mediaPlayer == null) mediaPlayer = MyMediaPlayerUtil.getMediaPlayer();
        MyMediaPlayerUtil.PlayAudioAsync(audioUrl, 1.6f, mp -> mp.start(), mp -> {
            if (iv_play != null) resetPlayView(iv_play);
        });
        // The animation starts at once, without waiting for either callback.
        startPlayAnimation(iv_play);
    }

    public final void startPlayAnimation(ImageView iv_play) {
        iv_play.setImageResource(R.drawable.anim_word_play);
        // The cast holds only while anim_word_play is an animation-list drawable; any other
        // drawable throws ClassCastException here.
        playAnimation = (AnimationDrawable) iv_play.getDrawable();
        playAnimation.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is cleared after the reload, so later resumes do not load again until it is
        // set once more.
        if (needRefresh) {
            presenter.loadStudyList();
            needRefresh = false;
        }
    }

    public final void resetPlayView(ImageView iv_play) {
        if (iv_play == null) return;
        iv_play.setImageResource(R.drawable.small3_190805);
        if (playAnimation != null) playAnimation.stop();

        // isPlaying and stop throw IllegalStateException in some player states. Catching it lets
        // onPause and onItemClick carry on after the icon has already been reset.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyMediaPlayerUtil.clearPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sound and restores the icon when the screen leaves the foreground; a null
        // currentPlayView returns at once.
        resetPlayView(currentPlayView);
    }

    public final void checkToneTypeRadio(String toneType) {
        // Returns without touching the group when the radios are unbound, such as after unbind has
        // set them to null.
        if (rbSquare == null || rbVibrant == null || rbBend == null) return;
        // A radio that follows the scroll leaves the list where the user put it.
        rgListType.setOnCheckedChangeListener(null);
        // A label other than the three listed matches no case and leaves the checked radio as it
        // was.
        switch (toneType) {
            case "清音":
                rbSquare.setChecked(true);
                break;
            case "浊音":
                rbVibrant.setChecked(true);
                break;
            case "拗音":
                rbBend.setChecked(true);
                break;
        }
        // Re-attached in every case, so later user taps scroll the list again.
        rgListType.setOnCheckedChangeListener(checkedChangeListener);
    }
}
