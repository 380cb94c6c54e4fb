// Stand-in for the live-stream SDK's BannerHolder.
package com.bytedance.android.livesdk.feed.holder;

public class BannerHolder {
}
