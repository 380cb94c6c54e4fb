// Stand-in for the live-stream SDK's CardHolder.
package com.bytedance.android.livesdk.feed.holder;

public class CardHolder {
}
