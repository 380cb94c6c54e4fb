/*
 * Wraps the urgent third-party SDK setup in a boot task that runs it at most once per instance.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.IThirdSDK;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

public class UrgentSDKInitTask extends BootTask {

    private final Lazy<IThirdSDK> thirdSdk;
    private boolean initialized;

    @Override
    public void execute() {
        if (!initialized) {
            // The flag is set before the call, so if initUrgent throws, later executes still skip
            // it and no retry happens.
            initialized = true;
            thirdSdk.get().initUrgent();
        }
    }

    public UrgentSDKInitTask(Lazy<IThirdSDK> thirdSdk) {
        this.thirdSdk = thirdSdk;
    }
}
