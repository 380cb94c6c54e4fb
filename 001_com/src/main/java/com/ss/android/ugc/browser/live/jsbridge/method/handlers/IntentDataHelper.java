/*
 * Sets an intent's data URI, first letting ContextHook.ActivityHook.getFileProviderUri substitute
 * a different URI on API level 24 and above.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentDataHelper {
    static Intent setIntentData(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri result = ContextHook.ActivityHook.getFileProviderUri(uri);
            // This is a reference comparison, so the substitute is used only when a different
            // object comes back.
            if (result != uri) {
                return intent.setData(result);
            }
        }
        return intent.setData(uri);
    }
}
