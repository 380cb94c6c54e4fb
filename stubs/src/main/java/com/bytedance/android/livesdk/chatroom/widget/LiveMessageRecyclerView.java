// Stand-in for the live-stream SDK's LiveMessageRecyclerView.
package com.bytedance.android.livesdk.chatroom.widget;

public class LiveMessageRecyclerView {
}
