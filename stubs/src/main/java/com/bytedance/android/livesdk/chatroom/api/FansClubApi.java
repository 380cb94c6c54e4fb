// Stand-in for the live-stream SDK's FansClubApi.
package com.bytedance.android.livesdk.chatroom.api;

public class FansClubApi {
}
