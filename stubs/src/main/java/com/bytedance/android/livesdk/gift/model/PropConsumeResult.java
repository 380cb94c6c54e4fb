// Stand-in for the live-stream SDK's PropConsumeResult.
package com.bytedance.android.livesdk.gift.model;

public class PropConsumeResult {
}
