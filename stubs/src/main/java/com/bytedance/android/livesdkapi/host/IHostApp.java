// Stand-in for the live-stream SDK's host app interface.
package com.bytedance.android.livesdkapi.host;

import android.app.Activity;

public interface IHostApp {
    void openWallet(Activity activity);
}
