// Stand-in for the live-stream SDK's RoomService.
package com.bytedance.android.live.room;

public class RoomService {
}
