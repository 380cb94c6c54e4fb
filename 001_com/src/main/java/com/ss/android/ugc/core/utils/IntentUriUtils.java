/*
 * Sets an Intent's data, on API 24 and later using the Uri from ActivityHook.getFileProviderUri
 * when it differs by reference from the given one; no grant flags are added.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class IntentUriUtils {
    static Intent setDataCompat(Intent intent, Uri data) {
        if(Build.VERSION.SDK_INT >= 24){
            Uri fileProviderUri = com.ss.android.ugc.live.lancet.ContextHook.ActivityHook.getFileProviderUri(data);
            if(fileProviderUri!=data){
                intent.setData(fileProviderUri);
                return intent;
            }
        }
        return intent.setData(data);
    }
}
