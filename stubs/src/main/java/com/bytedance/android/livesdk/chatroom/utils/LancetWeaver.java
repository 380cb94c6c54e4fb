// Stand-in for the live-stream SDK's LancetWeaver.
package com.bytedance.android.livesdk.chatroom.utils;

public class LancetWeaver {
}
