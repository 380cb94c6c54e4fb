// Stand-in for the live-stream SDK's ILottiePlayService.
package com.bytedance.android.live.room;

public interface ILottiePlayService {
}
