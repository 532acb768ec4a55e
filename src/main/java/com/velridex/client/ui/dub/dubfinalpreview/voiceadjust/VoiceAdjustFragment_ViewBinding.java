/*
 * Wires VoiceAdjustFragment to its layout. It looks up both sliders and both mute labels into the
 * fragment's fields, and it sends clicks on the two labels to the fragment's onClick. The label
 * views are also kept here so unbind can remove their click listeners. unbind must follow the
 * constructor exactly once, because it clears target and throws if called again.
 */
package com.velridex.client.ui.dub.dubfinalpreview.voiceadjust;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.VolumeProgress;

public class VoiceAdjustFragment_ViewBinding implements Unbinder {
  public VoiceAdjustFragment target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  public View backgroundMuteView;

  public View personMuteView;

  @UiThread
  public VoiceAdjustFragment_ViewBinding(final VoiceAdjustFragment target, View source) {
    this.target = target;

    View view;
    target.vpVoiceAdjustPeople = Utils.findRequiredViewAsType(source, R.id.vp_voice_adjust_people, "field 'vpVoiceAdjustPeople'", VolumeProgress.class);
    view = Utils.findRequiredView(source, R.id.tv_dub_backgroud_mute, "field 'tvDubBackgroudMute' and method 'onClick'");
    target.tvDubBackgroudMute = Utils.castView(view, R.id.tv_dub_backgroud_mute, "field 'tvDubBackgroudMute'", TextView.class);
    backgroundMuteView = view;
    // Clicks go through a debouncing listener, which drops repeat clicks until it re-enables
    // itself, so a fast double tap does not toggle mute twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpVoiceAdjustBackground = Utils.findRequiredViewAsType(source, R.id.vp_voice_adjust_background, "field 'vpVoiceAdjustBackground'", VolumeProgress.class);
    view = Utils.findRequiredView(source, R.id.tv_dub_person_mute, "field 'tvDubPersonMute' and method 'onClick'");
    target.tvDubPersonMute = Utils.castView(view, R.id.tv_dub_person_mute, "field 'tvDubPersonMute'", TextView.class);
    personMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceAdjustFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpVoiceAdjustPeople = null;
    target.tvDubBackgroudMute = null;
    target.vpVoiceAdjustBackground = null;
    target.tvDubPersonMute = null;

    // The listeners are removed before the references are dropped, so the labels no longer call
    // into the fragment.
    backgroundMuteView.setOnClickListener(null);
    backgroundMuteView = null;
    personMuteView.setOnClickListener(null);
    personMuteView = null;
  }
}
