// Stand-in for the live-stream SDK's FeedTabHost.
package com.bytedance.android.livesdk.feed.tab;

public class FeedTabHost {
}
