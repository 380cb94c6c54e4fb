// Stand-in for the live-stream SDK's PlaceholderHolder.
package com.bytedance.android.livesdk.feed.holder;

public class PlaceholderHolder {
}
