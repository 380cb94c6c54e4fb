// Stand-in for the common library's debug event mirror: events go to android.util.Log while enabled (not served by any registry).
package com.ss.android.common.util;

import android.util.Log;

import org.json.JSONObject;

public class EventsSender {
    private static final EventsSender INSTANCE = new EventsSender();

    private volatile boolean mEnabled;
    private volatile String mHost;

    public static EventsSender inst() {
        return INSTANCE;
    }

    public void setSenderEnable(boolean enable) {
        mEnabled = enable;
    }

    public boolean isSenderEnable() {
        return mEnabled;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void putEvent(JSONObject event) {
        if (mEnabled && event != null) {
            Log.d("EventsSender", (mHost == null ? "" : mHost + " ") + event);
        }
    }
}
