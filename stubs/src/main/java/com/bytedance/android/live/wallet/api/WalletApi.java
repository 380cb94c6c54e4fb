// Stand-in for the live-stream SDK's WalletApi.
package com.bytedance.android.live.wallet.api;

public class WalletApi {
}
