// Stand-in for the live-stream SDK's login state callback.
package com.bytedance.android.livesdkapi.depend.user;

public interface UserChangedCallback {
    void onUserChanged(boolean login);
}
