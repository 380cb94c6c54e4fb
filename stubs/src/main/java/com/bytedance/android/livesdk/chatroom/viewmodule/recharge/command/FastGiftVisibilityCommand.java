// Stand-in for the live-stream SDK's FastGiftVisibilityCommand.
package com.bytedance.android.livesdk.chatroom.viewmodule.recharge.command;

public class FastGiftVisibilityCommand {
}
