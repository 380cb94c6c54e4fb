// Stand-in for the live-stream SDK's TextSpannableParser.
package com.bytedance.android.livesdk.chatroom.text;

public class TextSpannableParser {
}
