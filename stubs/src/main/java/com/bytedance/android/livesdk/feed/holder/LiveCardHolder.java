// Stand-in for the live-stream SDK's LiveCardHolder.
package com.bytedance.android.livesdk.feed.holder;

public class LiveCardHolder {
}
