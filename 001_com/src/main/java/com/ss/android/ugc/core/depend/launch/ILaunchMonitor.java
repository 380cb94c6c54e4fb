package com.ss.android.ugc.core.depend.launch;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.SsCall;

/**
 * Measures the cold start: application start and end, the first activity, the first feed
 * request and the first video shown and played. Each stage is reported once.
 */
public interface ILaunchMonitor {

    enum FeedShowScene {
        FEED_DOUBLE,
        DETAIL_LOCAL,
        DETAIL_REMOTE
    }

    void onAppStart(long start);

    void onApplicationEnd();

    void onFirstActivityStart(long startTime);

    void onFirstActivityDisplayed(boolean fromBackground);

    void onUserVisibleEnd(boolean fromBackground);

    void monitorFirstFeedStart();

    void monitorFirstFeedEnd(boolean fetched, boolean fromNotify);

    void monitorFirstFeedShow(boolean first, String feedPos, FeedShowScene scene);

    void monitorFirstPlay();

    boolean feedNetworkHookEnable();

    void monitorFirstFeedNetworkStart(Request request);

    void monitorFirstFeedNetworkEnd(Request request, SsCall call);

    /** Stops all further reports of this launch. */
    void cancelMonitor();

    long getAppStartTime();

    long getFeedEndTime();
}
