// Stand-in for the live-stream SDK's LinkAutoMatchModel.
package com.bytedance.android.livesdk.chatroom.interact.data;

public class LinkAutoMatchModel {
}
