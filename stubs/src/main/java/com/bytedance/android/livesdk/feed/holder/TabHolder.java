// Stand-in for the live-stream SDK's TabHolder.
package com.bytedance.android.livesdk.feed.holder;

public class TabHolder {
}
