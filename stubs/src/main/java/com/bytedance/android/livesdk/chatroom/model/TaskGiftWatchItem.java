// Stand-in for the live-stream SDK's TaskGiftWatchItem.
package com.bytedance.android.livesdk.chatroom.model;

public class TaskGiftWatchItem {
}
