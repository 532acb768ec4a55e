/*
 * Groups the view and presenter contracts for the subtitle screen; the view receives loaded data
 * through showSubtitles.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubSubtitleBean;

public class SubtitleShowConstract {

    public interface View extends IBaseView {

        void showSubtitles(DubSubtitleBean message);
    }

    public interface Presenter {
    }
}
