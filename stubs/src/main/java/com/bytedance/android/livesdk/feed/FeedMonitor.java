// Stand-in for the live-stream SDK's FeedMonitor.
package com.bytedance.android.livesdk.feed;

public class FeedMonitor {
}
