// Stand-in for the push SDK's client manager (not served by any registry): tracks nothing, sends nothing.
package com.ss.android.pushmanager.client;

import android.content.Context;

import com.ss.android.pushmanager.ExtraMessageDepend;

import org.json.JSONObject;

public class MessageAppManager {
    private static final MessageAppManager INSTANCE = new MessageAppManager();

    private ExtraMessageDepend extraMessageDepend;

    public static MessageAppManager inst() {
        return INSTANCE;
    }

    public void initPushSetting(Context context) {
    }

    public void setIExtraMessageDepend(ExtraMessageDepend depend) {
        this.extraMessageDepend = depend;
    }

    public void trackClickPush(Context context, long msgId, boolean fromNotification, String postBack, JSONObject extra) {
    }

    public void trackPush(Context context, int messageFrom, String messageExtra) {
    }
}
