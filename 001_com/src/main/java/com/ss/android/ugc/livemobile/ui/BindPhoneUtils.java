/*
 * Static helpers used with BindPhoneFragment: setting intent data with a file-provider URI on
 * newer Android, building toasts from the application context, showing toasts through ToastUtils,
 * and passing clicks to handleClick before ActionLogger records them.
 */
package com.ss.android.ugc.livemobile.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.live.lancet.ContextHook;

public class BindPhoneUtils {
    // From API 24 on, file URIs are swapped for their FileProvider form.
    static Intent setDataCompat(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri fileProviderUri = ContextHook.INSTANCE.getFileProviderUri(uri);
            // Reference comparison: the provider URI is used only when the helper returns a
            // different object; otherwise the original URI is set.
            if (fileProviderUri != uri) {
                return intent.setData(fileProviderUri);
            }
        }
        return intent.setData(uri);
    }

    static Toast makeToast(Context context,
        CharSequence text, int duration) {
        // Uses the application context, so the toast does not hold on to the caller's context.
        return BindPhoneFragment.makeText(context.getApplicationContext(), text, duration);
    }

    static void showHookedToast(Toast toast) {
        try {
            // Any exception from hooking or showing is dropped, so the toast simply does not
            // appear.
            ToastUtils.hookToast(toast).show();
        } catch (Exception e) {
        }
    }

    public static void onClickView(BindPhoneFragment instance, View view) {
        instance.handleClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
