// Stand-in for the live-stream SDK's RoomNotifyMessage.
package com.bytedance.android.livesdk.message.model;

public class RoomNotifyMessage {
}
