// Stand-in for the live-stream SDK's ConnectFlow.
package com.bytedance.android.live.wallet.billing;

public class ConnectFlow {
}
