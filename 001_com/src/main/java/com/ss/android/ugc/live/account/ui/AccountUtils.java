/*
 * Static helpers for the account screens: put a URI on an Intent, build a toast, and show a toast
 * through ToastUtils.hookToast.
 */
package com.ss.android.ugc.live.account.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.live.lancet.ContextHook;

public class AccountUtils {
    // From API 24 on, a FileProvider URI is used instead when one differs from the given URI.
    static Intent setDataCompat(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri inUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            // Reference comparison. When getFileProviderUri returns the same object, this branch
            // is skipped and the given URI is set below, with the same result.
            if (inUri != uri) {
                return intent.setData(inUri);
            }
        }
        return intent.setData(uri);
    }

    static Toast makeToast(Context context, CharSequence text, int duration) {
        // Passes the application context, not the caller's context, along with the text and
        // duration.
        return AccountActivity.access$600(context.getApplicationContext(),text,duration);
    }

    static void showHookedToast(Toast toast) {
        // Any exception from hookToast or show is caught and dropped, so it never reaches the
        // caller.
        try {
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }

    }
}
