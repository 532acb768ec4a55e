/*
 * Presenter for the voice adjustment screen; it only binds the view through the base presenter.
 */
package com.velridex.client.ui.dub.dubfinalpreview.voiceadjust;

import com.velridex.client.base.presenter.BasePresenter;

public class VoiceAdjustPresenter extends BasePresenter<VoiceAdjustConstract.View> implements
        VoiceAdjustConstract.Presenter {
    public VoiceAdjustPresenter(VoiceAdjustConstract.View view) {
        super(view);
    }
}
