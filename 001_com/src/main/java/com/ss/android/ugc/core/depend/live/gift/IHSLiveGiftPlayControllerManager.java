package com.ss.android.ugc.core.depend.live.gift;

import android.app.Activity;

/**
 * Plays gift animations over a host screen, one controller per screen key.
 */
public interface IHSLiveGiftPlayControllerManager {
    void initialize(int key, Activity activity);

    void release(int key);
}
