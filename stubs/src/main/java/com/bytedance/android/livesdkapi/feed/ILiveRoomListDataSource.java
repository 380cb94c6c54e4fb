// Stand-in for the live-stream SDK's ILiveRoomListDataSource.
package com.bytedance.android.livesdkapi.feed;

public interface ILiveRoomListDataSource {
}
