// Stand-in for the live-stream SDK's SpanHelper.
package com.bytedance.android.livesdk.chatroom.textmessage;

public class SpanHelper {
}
