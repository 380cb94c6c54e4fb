// Stand-in for the live-stream SDK's SimpleCardHolder.
package com.bytedance.android.livesdk.feed.holder;

public class SimpleCardHolder {
}
