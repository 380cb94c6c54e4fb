// Stand-in for the live-stream SDK's TaskGiftCountItem.
package com.bytedance.android.livesdk.chatroom.model;

public class TaskGiftCountItem {
}
