/*
 * Sets an intent's data URI. On API 24 and later it uses the URI from
 * ContextHook.ActivityHook.getFileProviderUri whenever that is a different object, since the check
 * compares references; otherwise it sets the given URI unchanged.
 */
package com.ss.android.ies.userverify.ui.minorcontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class MinorIntentUriHelper {

    /**
     * 设置FileProviderUri
     */
    static Intent setFileProviderData(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri fileProviderUri = ContextHook.ActivityHook.getFileProviderUri(data);
            if (fileProviderUri != data) {
                return intent.setData(fileProviderUri);
            }
        }
        return intent.setData(data);
    }

}
