// Stand-in for the live-stream SDK's feed log sender (events are dropped).
package com.bytedance.android.livesdk.feed.log;

import java.util.Map;

public final class FeedLogSender {
    private static final FeedLogSender INSTANCE = new FeedLogSender();

    private FeedLogSender() {
    }

    public static FeedLogSender inst() {
        return INSTANCE;
    }

    public void sendLog(String event, Map<String, String> params) {
    }
}
