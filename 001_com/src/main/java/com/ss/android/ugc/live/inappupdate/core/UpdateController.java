/*
 * Contract for starting an update check, installing a downloaded update, reading the latest state
 * and subscribing to changes.
 */
package com.ss.android.ugc.live.inappupdate.core;

import android.content.Context;

public interface UpdateController {
    UpdateState queryState();
    void install();
    boolean startCheckAppUpdateInfo(Context context, boolean manual);
    void addListener(UpdateStateListener listener);
    void removeListener(UpdateStateListener listener);
}
