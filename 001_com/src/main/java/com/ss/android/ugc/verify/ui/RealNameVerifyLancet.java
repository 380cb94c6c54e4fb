/*
 * Holds two static helpers used by RealNameVerifyActivity. One sets an intent's data URI, and the
 * other runs handleClick and then logs the click to ActionLogger.
 */
package com.ss.android.ugc.verify.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.lancet.ContextHook;

public class RealNameVerifyLancet {

    // From API 24 on, the data URI is swapped for its file provider URI when one exists
    static Intent setDataWithFileProvider(Intent intent, Uri data) {
        Intent result;
        if (Build.VERSION.SDK_INT >= 24) {
            Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(data);
            // This is a reference comparison, so only a different Uri object counts as a
            // replacement. Below API 24, or when the same object comes back, the original data is
            // set.
            if (fileProviderUri != data) {
                result = intent;
                result.setData(fileProviderUri);
                return result;
            }
        }
        result = intent.setData(data);
        return result;
    }

    public static void onClickView(RealNameVerifyActivity inst, View view) {
        inst.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
