// Stand-in for the live-stream SDK's FansClubList.
package com.bytedance.android.livesdk.chatroom.model;

public class FansClubList {
}
