// Stand-in for the live-stream SDK's FeedComponent.
package com.bytedance.android.livesdk.feed.di;

public class FeedComponent {
}
