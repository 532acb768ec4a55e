package com.velridex.client.ui.scene.scenelist;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.scene.SceneBannerConfigBean;

import java.util.List;

/**
 * Holds the callbacks for the scene list screen: the view receives the full list or an error
 * message, and the Presenter declares no methods.
 */
public class SceneListConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showScenes(List<SceneBannerConfigBean.DataBean> scenes);

        void showError(String msg);
    }
}
