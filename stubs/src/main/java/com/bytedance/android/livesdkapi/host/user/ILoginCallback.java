// Stand-in for the live-stream SDK's login result callback.
package com.bytedance.android.livesdkapi.host.user;

import com.bytedance.android.live.base.model.user.IUser;

public interface ILoginCallback {
    void onSuccess(IUser user);

    void onCancel(Throwable throwable);
}
