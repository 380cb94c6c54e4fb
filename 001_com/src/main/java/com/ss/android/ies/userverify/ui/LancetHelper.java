/*
 * Static helpers for the verify screens: set an intent's data URI, build a toast on the
 * application context, and show a toast through ToastUtils.
 */
package com.ss.android.ies.userverify.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.ss.android.ugc.live.lancet.ContextHook;

public class LancetHelper {
    static Intent setIntentData(Intent intent,Uri uri) {
        if(Build.VERSION.SDK_INT >= 24){
            Uri u = ContextHook.ActivityHook.getFileProviderUri(uri);
            // Reference comparison: the hook's URI replaces the original only when a different
            // object comes back; below API 24 the original is always used.
            if(u!=uri){
                return intent.setData(u);
            }
        }
        return intent.setData(uri);
    }
    static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    static void showToast(Toast toast) {
        try {
            // Any exception while showing is caught and ignored.
            com.ss.android.ugc.core.utils.ToastUtils.hookToast(toast).show();
        } catch (Exception e) {

        }
    }
}
