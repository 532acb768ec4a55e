/*
 * Empty view and presenter contracts for the voice adjustment screen.
 */
package com.velridex.client.ui.dub.dubfinalpreview.voiceadjust;

import com.velridex.client.base.view.IBaseView;

public class VoiceAdjustConstract {

    public interface View extends IBaseView {

    }

    public interface Presenter {

    }
}
