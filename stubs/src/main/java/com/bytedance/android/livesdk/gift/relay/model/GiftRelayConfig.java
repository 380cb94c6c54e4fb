// Stand-in for the live-stream SDK's GiftRelayConfig.
package com.bytedance.android.livesdk.gift.relay.model;

public class GiftRelayConfig {
}
