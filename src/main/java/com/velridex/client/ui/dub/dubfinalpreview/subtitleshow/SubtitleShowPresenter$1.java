package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.velridex.client.module.dub.DubSubtitleBean;

import io.reactivex.functions.Consumer;

/**
 * Passes the response to the view only when msg is "success" and data is non-null. Any other
 * response is dropped without notice.
 */
public class SubtitleShowPresenter$1 implements Consumer<DubSubtitleBean> {
  public SubtitleShowPresenter presenter;

  @Override
  public void accept(DubSubtitleBean message) {
    if ("success".equals(message.getMsg())&&message.getData()!=null){
      ((SubtitleShowConstract.View) SubtitleShowPresenter.getView(this.presenter)).showSubtitles(message);
    }
  }
}
