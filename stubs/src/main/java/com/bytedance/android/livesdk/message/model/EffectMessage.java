// Stand-in for the live-stream SDK's EffectMessage.
package com.bytedance.android.livesdk.message.model;

public class EffectMessage {
}
