// Stand-in for the live-stream SDK's FeedTabRepository.
package com.bytedance.android.livesdk.feed;

public class FeedTabRepository {
}
