// Stand-in for the live-stream SDK's TextMessage.
package com.bytedance.android.livesdk.chatroom.textmessage;

public class TextMessage {
}
