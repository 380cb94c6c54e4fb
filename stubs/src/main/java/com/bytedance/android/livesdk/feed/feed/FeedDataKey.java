// Stand-in for the live-stream SDK's FeedDataKey.
package com.bytedance.android.livesdk.feed.feed;

public class FeedDataKey {
}
