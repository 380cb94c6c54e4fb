// Stand-in for the live-stream SDK's feed logger (events are dropped).
package com.bytedance.android.livesdk.feed.log;

import java.util.Map;

public final class LiveFeedLogger {
    private static final LiveFeedLogger INSTANCE = new LiveFeedLogger();

    private LiveFeedLogger() {
    }

    public static LiveFeedLogger inst() {
        return INSTANCE;
    }

    public void sendLog(String event, Map<String, String> params) {
    }
}
