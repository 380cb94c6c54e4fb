// Stand-in for the live-stream SDK's FeedDataManager.
package com.bytedance.android.livesdk.feed;

public class FeedDataManager {
}
