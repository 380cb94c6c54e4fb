/*
 * Implements the host headset service by handing registration and removal to the shared headset
 * manager, so a listener set here also receives the current state immediately.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.core.events.HeadSetChangeListener;

public class IHeasSetServiceImpl implements IHeadSetService {

    @Override
    public void setOnHeadSetPlugListener(HeadSetChangeListener listener) {
        HeadSetDetectReceiverManager.getInstance().addReceiverListener(listener);
    }

    @Override
    public void unSetOnHeadSetPlugListener(HeadSetChangeListener listener) {
        HeadSetDetectReceiverManager.getInstance().removeReceiverListener(listener);
    }
}
