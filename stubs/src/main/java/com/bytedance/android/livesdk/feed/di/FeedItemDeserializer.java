// Stand-in for the live-stream SDK's FeedItemDeserializer.
package com.bytedance.android.livesdk.feed.di;

public class FeedItemDeserializer {
}
