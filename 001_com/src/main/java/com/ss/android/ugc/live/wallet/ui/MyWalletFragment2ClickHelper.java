/*
 * Static hooks for MyWalletFragment$2: one sets an Intent's data URI according to the SDK level,
 * and the other runs the listener's original click handler and then logs the click.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.lancet.ActivityHook;

public class MyWalletFragment2ClickHelper{
    // From Android N on, the URI is routed through the file provider.
    static Intent setIntentData(Intent intent, Uri data){
        // Below API 24 the URI is set unchanged; in either branch setData hands back the same
        // Intent it was called on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ? intent.setData(data)
                : intent.setData(ActivityHook.getFileProviderUri(data));
    }

    public static void onClickView(MyWalletFragment$2 clickTarget, View view){
        clickTarget.onClickOriginal(view);
        ActionLogger.onViewClick(view, false);
    }
}
