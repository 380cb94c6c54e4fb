// Stand-in for the live-stream SDK's CheckOrderOriginalResult.
package com.bytedance.android.live.wallet.model;

public class CheckOrderOriginalResult {
}
