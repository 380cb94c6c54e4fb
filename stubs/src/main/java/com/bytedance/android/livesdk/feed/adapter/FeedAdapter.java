// Stand-in for the live-stream SDK's FeedAdapter.
package com.bytedance.android.livesdk.feed.adapter;

public class FeedAdapter {
}
