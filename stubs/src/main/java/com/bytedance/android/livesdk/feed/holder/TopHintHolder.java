// Stand-in for the live-stream SDK's TopHintHolder.
package com.bytedance.android.livesdk.feed.holder;

public class TopHintHolder {
}
