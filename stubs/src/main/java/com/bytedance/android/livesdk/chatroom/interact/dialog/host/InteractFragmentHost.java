// Stand-in for the live-stream SDK's InteractFragmentHost.
package com.bytedance.android.livesdk.chatroom.interact.dialog.host;

public class InteractFragmentHost {
}
