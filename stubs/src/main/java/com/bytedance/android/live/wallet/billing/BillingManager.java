// Stand-in for the live-stream SDK's BillingManager.
package com.bytedance.android.live.wallet.billing;

public class BillingManager {
}
