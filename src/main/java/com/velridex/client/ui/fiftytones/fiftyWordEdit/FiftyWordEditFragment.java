/*
 * Shows one kana's stroke image, lets the user trace it on a drawing pad, and plays its audio.
 * newInstance packs a type and a word bean into the arguments, and onViewCreated reads them back.
 * It then picks the hiragana set (type 1) or the katakana set (any other type), shows the animated
 * or static picture, and sets the static one, faded, as the pad's background. A ChangeEditEvent
 * posted on the EventBus switches between viewing the image and drawing. playAudio, startAnimation
 * and stopAnimation share the animation field and the shared media player helper, so the play icon
 * animates from preparation until completion.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.event.ChangeEditEvent;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.widgets.SignatureView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple fragment subclass.
 * Use the {@link FiftyWordEditFragment#newInstance(int, FiftyWordDetailBean.DataBean)} factory method to
 * create an instance of this fragment.
 */
public class FiftyWordEditFragment extends BaseFragment<FiftyWordEditPresenter> implements FiftyWordEditConstract.View {
    public TextView tvCenter;
    public ImageView ivTriangle1;
    public ImageView ivTriangle2;
    public ImageView ivDisplay;
    public SignatureView svUsersign;
    public TextView tvShowWord;
    public ImageView ivPlay;

    /**
     * Read from the arguments in onViewCreated; the image getters and getAudioUrl use it, so
     * playAudio must not run before then.
     */
    public FiftyWordDetailBean.DataBean wordData;
    /**
     * Frame animation of the play icon; set by startAnimation and stopped by stopAnimation, and
     * null until playback first starts.
     */
    public AnimationDrawable animation;


    /**
     * Create instances through newInstance so the arguments onViewCreated reads are present.
     */
    public FiftyWordEditFragment() {
        // Required empty public constructor
    }


    @Override
    public FiftyWordEditPresenter createPresenter() {
        return new FiftyWordEditPresenter(this);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment FiftyWordEditFragment.
     */
    public static FiftyWordEditFragment newInstance(int type,FiftyWordDetailBean.DataBean dataBean) {
        FiftyWordEditFragment fragment = new FiftyWordEditFragment();
        Bundle args = new Bundle();
        // The keys "type" and "data" must match those read in onViewCreated; the bean travels as a
        // Serializable.
        args.putInt("type",type);
        args.putSerializable("data",dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_word_edit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops audio from the shared player when the fragment goes, then undoes the EventBus
        // registration made in onViewCreated.
        MyMediaPlayerUtil.clearPlayer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes visibility. Mode 0 hides the pad, erases its
     * strokes and shows the image; any other mode shows the pad and hides the image, keeping
     * existing strokes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEditModel(ChangeEditEvent event){
        if(event.getMode()==0){
            svUsersign.setVisibility(View.GONE);
            svUsersign.clear();
            ivDisplay.setVisibility(View.VISIBLE);
        }else{
            svUsersign.setVisibility(View.VISIBLE);

            ivDisplay.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewCreated(View view) {
        EventBus.getDefault().register(this);
        wordData = (FiftyWordDetailBean.DataBean) getArguments().getSerializable("data");

        // Defaults to 0, which takes the katakana branch below.
        int type = getArguments().getInt("type",0);

        // Glide delivers the static image as a bitmap here; it becomes the pad's background at
        // alpha 60 of 255, a faint guide to trace over.
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bd = new BitmapDrawable(resource);
                svUsersign.setBackground(bd);
                svUsersign.getBackground().setAlpha(60);
            }
        };

        svUsersign.setPaintColor(Color.parseColor("#ffa200"));
        // 9 dp is converted to pixels so the stroke width matches across screen densities.
        svUsersign.setPaintWidth(DensityUtils.dp2px(getContext(),9.0f));

        // Type 1 also plays the audio at once; the katakana branch waits for a tap on the play
        // icon.
        if(type==1){
            String diamicImage = wordData.getHiraganaDynamicImage();
            String staticImage = wordData.getHiraganaStaticImage();
            // An empty or null dynamic URL falls back to the static image; otherwise the dynamic
            // one loads as an animated GIF.
            if(TextUtils.isEmpty(diamicImage)){
                Glide.with(this).load(staticImage).into(ivDisplay);
            }else{
                Glide.with(this).asGif().load(diamicImage).into(ivDisplay);
            }
            Glide.with(this).asBitmap().load(staticImage).into(target);
            tvShowWord.setText(" "+wordData.getRome()+" ");
            // Only the triangle for the chosen script shows; INVISIBLE keeps the other's layout
            // space.
            ivTriangle1.setVisibility(View.VISIBLE);
            ivTriangle2.setVisibility(View.INVISIBLE);
            playAudio(ivPlay);

        }else{
            String diamicImage = wordData.getKatakanaDynamicImage();
            String staticImage = wordData.getKatakanaStaticImage();
            if(TextUtils.isEmpty(diamicImage)){
                Glide.with(this).load(staticImage).into(ivDisplay);
            }else{
                Glide.with(this).asGif().load(diamicImage).into(ivDisplay);
            }
            Glide.with(this).asBitmap().load(staticImage).into(target);
            tvShowWord.setText(" "+wordData.getRome()+" ");
            ivTriangle2.setVisibility(View.VISIBLE);
            ivTriangle1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches on view id. Clicks on tv_center are also routed here but match no case, so they
     * do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_play:

                playAudio(view);
                break;

        }

    }

    // Second click handler bound to the play button; intentionally empty.
    public void onViewClicked() {
    }

    /**
     * Stops any current animation and audio first, then prepares the word's audio asynchronously.
     * Playback and the icon animation start together once prepared, and the icon resets on
     * completion. The view must be an ImageView or the casts throw.
     */
    public final void playAudio(View view){
        stopAnimation((ImageView) view);

        MyMediaPlayerUtil.PlayAudioAsync(wordData.getAudioUrl(), 1.0f, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                startAnimation((ImageView) view);
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (view != null)
                    stopAnimation((ImageView) view);
            }
        });
    }


    /**
     * Stores the started drawable in animation so stopAnimation can halt it; the cast needs
     * anim_word_play_full to be a frame animation.
     */
    public final void startAnimation(ImageView imageView) {
        imageView.setImageResource(R.drawable.anim_word_play_full);
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }


    /**
     * Resets the icon to voice_line3, stops the last animation and stops the shared player; a null
     * view skips all three, including the audio stop.
     */
    public final void stopAnimation(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.voice_line3);
            if (animation != null) {
                animation.stop();
            }
            MyMediaPlayerUtil.stopPlayAudio();
        }
    }


    /**
     * Replays through the bound play icon, so ivPlay must already be bound.
     */
    public void replayAudio(){
        playAudio(ivPlay);
    }


}
