// Stand-in for the live-stream SDK's feed service entry; no live feed exists.
package com.bytedance.android.livesdk.feed.service;

import android.support.v4.app.Fragment;
import com.bytedance.android.livesdkapi.service.IHostService;

public final class FeedServiceManager {
    private static volatile IHostService hostService;
    private static final FeedService SERVICE = new FeedService();

    private FeedServiceManager() {
    }

    public static void init(IHostService host) {
        hostService = host;
    }

    public static FeedService getService() {
        return SERVICE;
    }

    public static final class FeedService {
        public Fragment createLiveFeedFragment() {
            return null;
        }
    }
}
