// Stand-in for the live-stream SDK's DoodleGiftMessage.
package com.bytedance.android.livesdk.message.model;

public class DoodleGiftMessage {
}
