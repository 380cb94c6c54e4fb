// Stand-in for the live-stream SDK's feed settings holder.
package com.bytedance.android.livesdk.feed.setting;

import android.content.Context;
import com.google.gson.JsonObject;

public final class LiveFeedSettings {
    private static volatile boolean localTest;
    private static volatile JsonObject settings = new JsonObject();

    private LiveFeedSettings() {
    }

    public static void setLocalTest(boolean isLocalTest) {
        localTest = isLocalTest;
    }

    public static void updateSettings(Context context, JsonObject data) {
        if (data != null) {
            settings = data;
        }
    }
}
