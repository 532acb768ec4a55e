package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import io.reactivex.functions.Consumer;

/**
 * Receives the Throwable from the failing subscription. Nothing reaches the view.
 */
public class SubtitleShowPresenter$2 implements Consumer<Throwable> {
  @Override
  public void accept(Throwable throwable) {
    String error = "error"+throwable.getMessage();
  }
}
