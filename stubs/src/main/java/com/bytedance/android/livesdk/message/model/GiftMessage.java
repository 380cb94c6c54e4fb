// Stand-in for the live-stream SDK's GiftMessage.
package com.bytedance.android.livesdk.message.model;

public class GiftMessage {
}
