/*
 * Lets bridge code set the injected PopupCenter's from-publish flag through IPluginPopupCenter,
 * passing the value straight through.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.core.popup.PopupCenter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginPopupCenter;

import javax.inject.Inject;

public class PopupCenterImpl implements IPluginPopupCenter {
    /**
     * Injected once; the setter writes to this instance only.
     */
    private PopupCenter popupCenter;
    @Inject
    public PopupCenterImpl(PopupCenter popupCenter) {
        this.popupCenter = popupCenter;
    }

    @Override
    public void setFromPublish(boolean z) {
        popupCenter.setFromPublish(z);
    }
}
