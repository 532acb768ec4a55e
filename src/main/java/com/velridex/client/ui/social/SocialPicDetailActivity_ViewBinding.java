/*
 * Assigns SocialPicDetailActivity's view fields from a layout root and routes the save button's
 * clicks to onViewClicked; unbind undoes both. Every lookup is required, so a layout missing one
 * of these ids fails in the constructor rather than later with a null field.
 */
package com.velridex.client.ui.social;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.velridex.client.R;

public class SocialPicDetailActivity_ViewBinding implements Unbinder {
  public SocialPicDetailActivity target;

  /**
   * Kept so that unbind can take the click listener off the save button.
   */
  public View savaPhotoView;

  @UiThread
  public SocialPicDetailActivity_ViewBinding(final SocialPicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.sava_photo, "field 'savaPhoto' and method 'onViewClicked'");
    target.savaPhoto = Utils.castView(view, R.id.sava_photo, "field 'savaPhoto'", ImageView.class);
    savaPhotoView = view;
    // The debouncing listener drops clicks that come in quick succession, which adds to the saving
    // flag in guarding against repeated saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialPicDetailActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.mCustomIndicator = null;
    target.savaPhoto = null;
    target.ivBack = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    savaPhotoView.setOnClickListener(null);
    savaPhotoView = null;
  }
}
