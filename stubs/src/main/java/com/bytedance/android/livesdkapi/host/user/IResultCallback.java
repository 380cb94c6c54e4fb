// Stand-in for the live-stream SDK's confirm dialog result callback.
package com.bytedance.android.livesdkapi.host.user;

public interface IResultCallback {
    void onConfirm();
}
