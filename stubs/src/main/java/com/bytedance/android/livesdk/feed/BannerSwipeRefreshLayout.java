// Stand-in for the live-stream SDK's BannerSwipeRefreshLayout.
package com.bytedance.android.livesdk.feed;

public class BannerSwipeRefreshLayout {
}
