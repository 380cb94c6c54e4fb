// Stand-in for the live-stream SDK's identity verification host interface of the international build.
package com.bytedance.android.livesdkapi.host.vigo;

import com.bytedance.android.livesdkapi.host.IHostVerify;

public interface IHostVerifyForVigo extends IHostVerify {
}
