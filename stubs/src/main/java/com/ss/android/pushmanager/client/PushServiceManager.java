// Stand-in for the push library's service manager (not served by any registry); notifies nothing.
package com.ss.android.pushmanager.client;

import android.content.Context;

import org.json.JSONObject;

public final class PushServiceManager {
    private static final PushServiceManager INSTANCE = new PushServiceManager();

    private PushServiceManager() {
    }

    public static PushServiceManager getInstance() {
        return INSTANCE;
    }

    public void notifyAllowNetwork(Context context, boolean allow) {
    }

    public void notifyAllowOffAlive(Context context, boolean allow) {
    }

    public void notifyAllowSettingsNotifyEnable(Context context, boolean enable) {
    }

    public void notifyShutPushOnStopService(Context context, boolean shut) {
    }

    public void notifyUninstallQuestionUrl(Context context, String url) {
    }

    public void setSetinggsData(Context context, JSONObject data) {
    }
}
