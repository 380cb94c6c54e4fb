// Stand-in for the live-stream SDK's RedEnvelopeMessage.
package com.bytedance.android.livesdk.message.model;

public class RedEnvelopeMessage {
}
