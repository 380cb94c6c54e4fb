// Stand-in for the live-stream SDK's PlatformMessageHelper.
package com.bytedance.android.livesdk.chatroom.bl;

public class PlatformMessageHelper {
}
