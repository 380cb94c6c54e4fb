// Stand-in for the live-stream SDK's WalletDeal.
package com.bytedance.android.live.wallet.model;

public class WalletDeal {
}
