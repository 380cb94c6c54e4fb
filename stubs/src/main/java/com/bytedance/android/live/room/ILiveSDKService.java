// Stand-in for the live-stream SDK's ILiveSDKService.
package com.bytedance.android.live.room;

public interface ILiveSDKService {
}
