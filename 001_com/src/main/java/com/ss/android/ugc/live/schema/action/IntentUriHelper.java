/*
 * Sets an intent's data URI; on Android N and later it uses whatever
 * ContextHook.ActivityHook.getFileProviderUri returns when that is a different object from the
 * given Uri.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class IntentUriHelper {
    static Intent setDataCompat(Intent intent, Uri data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri newData = ContextHook.ActivityHook.getFileProviderUri(data);
            if (newData != data) {
                return intent.setData(newData);
            }
        }
        return intent.setData(data);
    }
}
