// Stand-in for the live-stream SDK's gift animation controller manager.
package com.bytedance.android.livesdkapi.depend.live.gift;

import android.app.Activity;

public interface ILiveGiftPlayControllerManager {
    void initialize(int key, Activity activity);

    void release(int key);
}
