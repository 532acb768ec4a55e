/*
 * Lets the user set person and background volume on two sliders and mute each track, and reports
 * the effective pair to volumeChangeListener. Slider values and mute flags are stored separately,
 * so muting keeps the chosen level and unmuting restores it. A slider move is reported only for an
 * unmuted track, while every mute toggle is reported. All reports go through notifyVolumeChanged.
 */
package com.velridex.client.ui.dub.dubfinalpreview.voiceadjust;

import android.view.View;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.widgets.VolumeProgress;

public class VoiceAdjustFragment extends BaseFragment<VoiceAdjustPresenter> implements
        VoiceAdjustConstract.View{

    public VolumeProgress vpVoiceAdjustPeople;
    public VolumeProgress vpVoiceAdjustBackground;
    public TextView tvDubPersonMute;
    public TextView tvDubBackgroudMute;

    public interface OnVolumeChangeLinstener{
        void onVolumeChanged(double personVolume, double backgroundVolume);
    }
    /**
     * May be null; notifyVolumeChanged skips reporting until a listener is set.
     */
    public OnVolumeChangeLinstener volumeChangeListener;

    public boolean personMuted = false;
    public boolean backgroundMuted = false;

    /**
     * Both volumes start at 100, and initViews pushes them into the sliders.
     */
    public int personVolume = 100;
    public int backgroundVolume = 100;


    public static VoiceAdjustFragment newInstance() {
        return new VoiceAdjustFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_finalpreview_audio_adjust;
    }

    public void setVolumeChangeListener(OnVolumeChangeLinstener linstener) {
        this.volumeChangeListener = linstener;
    }

    @Override
    public void initViews(View view) {

        vpVoiceAdjustPeople.setCurrentValue(personVolume);
        vpVoiceAdjustBackground.setCurrentValue(backgroundVolume);

        // Moving a muted track's slider stores the level without reporting it; the level is
        // reported once the track is unmuted.
        vpVoiceAdjustPeople.setOnVolumeChooseLinstener(volume -> {
            personVolume = volume;
            if (!personMuted) {
                notifyVolumeChanged();
            }
        });

        vpVoiceAdjustBackground.setOnVolumeChooseLinstener(volume -> {
            backgroundVolume = volume;
            if (!backgroundMuted) {
                notifyVolumeChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dub_person_mute:
                // The icon is chosen from the state before the flip; then the flag is inverted and
                // the new pair is reported.
                if (personMuted) {
                    tvDubPersonMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin_190805), null, null);
                } else {
                    tvDubPersonMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin2_190805), null, null);
                }
                personMuted = !personMuted;
                notifyVolumeChanged();
                break;
            case R.id.tv_dub_backgroud_mute:
                if (backgroundMuted) {
                    tvDubBackgroudMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin_190805), null, null);
                } else {
                    tvDubBackgroudMute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jingyin2_190805), null, null);
                }
                backgroundMuted = !backgroundMuted;
                notifyVolumeChanged();
                break;
                default:break;
        }
    }

    // a muted track is reported with volume 0
    public final void notifyVolumeChanged() {
        if (volumeChangeListener!=null) {

            // Example: with person at 60 and muted, and background at 80, the report is (0, 80);
            // after person is unmuted it is (60, 80). The int levels are passed on as doubles.
            double personVolumeTemp = personMuted? 0 : personVolume;
            double backgroundVolumeTemp = backgroundMuted? 0: backgroundVolume;
            volumeChangeListener.onVolumeChanged(personVolumeTemp, backgroundVolumeTemp);
        }
    }

    @Override
    public void onLoadData() {

    }


    @Override
    public VoiceAdjustPresenter createPresenter() {
        return new VoiceAdjustPresenter(this);
    }


}
