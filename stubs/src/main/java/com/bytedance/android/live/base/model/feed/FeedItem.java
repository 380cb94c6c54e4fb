// Stand-in for the live-stream SDK's FeedItem.
package com.bytedance.android.live.base.model.feed;

public class FeedItem {
}
