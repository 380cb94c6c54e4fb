// Stand-in for the live-stream SDK's wallet host interface of the international build.
package com.bytedance.android.livesdkapi.host.vigo;

import com.bytedance.android.livesdkapi.host.IHostWallet;

public interface IHostWalletForVigo extends IHostWallet {
}
