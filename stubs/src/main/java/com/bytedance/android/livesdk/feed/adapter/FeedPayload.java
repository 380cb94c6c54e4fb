// Stand-in for the live-stream SDK's FeedPayload.
package com.bytedance.android.livesdk.feed.adapter;

public class FeedPayload {
}
