// Stand-in for the live-stream SDK's VideoCardHolder.
package com.bytedance.android.livesdk.feed.holder;

public class VideoCardHolder {
}
