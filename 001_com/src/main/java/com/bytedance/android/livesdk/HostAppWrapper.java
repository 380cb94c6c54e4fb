package com.bytedance.android.livesdk;

import android.app.Activity;
import com.bytedance.android.livesdkapi.host.IHostApp;

/**
 * Passes live code's host app calls on to the host's {@link IHostApp}, ignoring them when the host
 * gave none.
 */
public class HostAppWrapper implements IHostApp {
    private final IHostApp hostApp;

    public HostAppWrapper(IHostApp hostApp) {
        this.hostApp = hostApp;
    }

    @Override
    public void openWallet(Activity activity) {
        if (hostApp != null && activity != null) {
            hostApp.openWallet(activity);
        }
    }
}
