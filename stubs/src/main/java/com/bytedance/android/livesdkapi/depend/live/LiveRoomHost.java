// Stand-in for the live-stream SDK's live room screen handle.
package com.bytedance.android.livesdkapi.depend.live;

public interface LiveRoomHost {
    ILiveRoomPlayFragment getCurrentFragment();
}
