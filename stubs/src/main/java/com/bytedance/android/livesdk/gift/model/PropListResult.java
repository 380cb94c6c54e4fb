// Stand-in for the live-stream SDK's PropListResult.
package com.bytedance.android.livesdk.gift.model;

public class PropListResult {
}
