// Stand-in for the live-stream SDK's identity verification host interface.
package com.bytedance.android.livesdkapi.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface IHostVerify {
    int getResultCode();

    String getReturnUrl();

    Intent getVerifyActivityIntent(Context context);

    void verifyForStartLive(Activity activity, int requestCode, String showRealInfo);

    void verifyForStartLive(Activity activity, int requestCode, String showRealInfo, Bundle bundle);
}
