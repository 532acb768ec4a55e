package com.velridex.client.ui.fiftytones.fiftyReview;

import io.reactivex.functions.Consumer;

/**
 * presenter must be assigned before use. The throwable's message may be null and is passed on
 * unchanged.
 */
public class FiftyReviewPresenter$6 implements Consumer<Throwable> {
  public FiftyReviewPresenter presenter;

  @Override
  public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
    ((FiftyReviewConstract.View) FiftyReviewPresenter.getBaseDataErrorView(presenter)).showTip(throwable.getMessage());
  }
}
