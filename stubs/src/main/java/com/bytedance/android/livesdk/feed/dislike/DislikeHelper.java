// Stand-in for the live-stream SDK's DislikeHelper.
package com.bytedance.android.livesdk.feed.dislike;

public class DislikeHelper {
}
