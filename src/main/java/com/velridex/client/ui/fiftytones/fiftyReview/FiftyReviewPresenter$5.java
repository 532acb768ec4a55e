package com.velridex.client.ui.fiftytones.fiftyReview;

import com.velridex.client.module.BaseData;

import io.reactivex.functions.Consumer;

/**
 * presenter must be assigned before accept runs, or the accessor fails on a null presenter.
 * "success" shows the result; any other msg, including null, goes to showTip.
 */
public class FiftyReviewPresenter$5 implements Consumer<BaseData> {
  public FiftyReviewPresenter presenter;

  @Override
  public void accept(@io.reactivex.annotations.NonNull BaseData data) throws Exception {
    if ("success".equals(data.getMsg()))
      ((FiftyReviewConstract.View) FiftyReviewPresenter.getBaseDataSuccessView(presenter)).showResult(data);
    else ((FiftyReviewConstract.View) FiftyReviewPresenter.getBaseDataFailureView(presenter)).showTip(data.getMsg());
  }
}
