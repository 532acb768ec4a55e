/*
 * Fetches the scene list and passes the result to the view.
 */
package com.velridex.client.ui.scene.scenelist;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.scene.SceneApiFactory;

public class SceneListPresenter extends BasePresenter<SceneListConstract.View> implements SceneListConstract.Presenter {

    public SceneListPresenter(SceneListConstract.View view) {
        super(view);
    }

    public void loadScenes() {
        addDisposable(SceneApiFactory.getSceneList().subscribe(bean -> {
            // Only a reply whose msg is "success" and whose data is present counts. Any other
            // reply shows its msg, and a request failure shows the throwable's message.
            if ("success".equals(bean.getMsg()) && bean.getData() != null) {
                view.showScenes(bean.getData());
            } else {
                view.showError(bean.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }
}
