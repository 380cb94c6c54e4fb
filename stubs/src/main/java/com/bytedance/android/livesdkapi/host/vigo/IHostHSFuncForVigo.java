// Stand-in for the live-stream SDK's host function interface of the international build.
package com.bytedance.android.livesdkapi.host.vigo;

import com.bytedance.android.livesdkapi.host.IHostHSFunc;

public interface IHostHSFuncForVigo extends IHostHSFunc {
}
