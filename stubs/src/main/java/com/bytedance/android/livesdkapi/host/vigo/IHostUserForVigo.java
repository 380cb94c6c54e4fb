// Stand-in for the live-stream SDK's user host interface of the international build.
package com.bytedance.android.livesdkapi.host.vigo;

import com.bytedance.android.livesdkapi.host.IHostUser;

public interface IHostUserForVigo extends IHostUser {
}
