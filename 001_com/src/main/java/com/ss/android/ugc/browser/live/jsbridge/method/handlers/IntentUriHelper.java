/*
 * On Android N and later, replaces the URI with the one
 * ContextHook.ActivityHook.getFileProviderUri returns whenever that is a different object, then
 * sets it as the intent's data; otherwise the URI is set unchanged.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentUriHelper {
    static Intent setDataCompat(Intent intent, Uri openUrl) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = ContextHook.ActivityHook.getFileProviderUri(openUrl);
            if (uri != openUrl) {
                intent.setData(uri);
                return intent;
            }
        }
        return intent.setData(openUrl);
    }
}
