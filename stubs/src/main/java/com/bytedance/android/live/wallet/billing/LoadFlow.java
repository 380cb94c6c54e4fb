// Stand-in for the live-stream SDK's LoadFlow.
package com.bytedance.android.live.wallet.billing;

public class LoadFlow {
}
