// Stand-in for the live-stream SDK's DislikeApi.
package com.bytedance.android.livesdk.feed.dislike;

public class DislikeApi {
}
