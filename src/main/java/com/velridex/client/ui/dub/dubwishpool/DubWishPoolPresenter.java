/*
 * Sends a dubbing wish through DubApiFactory.addWish and reports the outcome to the view. A msg
 * equal to "success" calls showSuccess; any other msg, or a stream error, calls showError with
 * that message. The activity passes its optional notes field as wishGoal.
 */
package com.velridex.client.ui.dub.dubwishpool;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubWishPoolPresenter extends BasePresenter<DubWishPoolConstract.View> implements DubWishPoolConstract.Presenter {
    public DubWishPoolPresenter(DubWishPoolConstract.View view) {
        super(view);
    }

    /**
     * 提交配音许愿
     * @param movieName 作品名
     * @param roleName 作品角色名
     * @param giveVoiceParagraph 提供片段
     * @param wishGoal 其他补充
     */
    public void submitWish(String movieName,String roleName,String giveVoiceParagraph,String wishGoal){
        // addDisposable registers the subscription with the base presenter.
        addDisposable(DubApiFactory.addWish(movieName,roleName,giveVoiceParagraph,wishGoal).subscribe(baseData -> {
            // The constant comes first, so a null msg does not throw; it goes to showError as
            // null.
            if ("success".equals(baseData.getMsg())) {
                view.showSuccess();
            } else {
                view.showError(baseData.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }
}
