// Stand-in for the live-stream SDK's LinkPKApi.
package com.bytedance.android.livesdk.chatroom.api;

public class LinkPKApi {
}
