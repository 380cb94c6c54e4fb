/*
 * Sets an Intent's data and type. On API 24 and later it swaps in the Uri from
 * ActivityHook.getFileProviderUri when that returns a different object, then grants read and write
 * access to it.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class IntentUriTypeUtils {
    static Intent setDataAndTypeCompat(Intent intent, Uri data, String type) {
        if(Build.VERSION.SDK_INT >= 24){
            Uri fileProviderUri = com.ss.android.ugc.live.lancet.ContextHook.ActivityHook.getFileProviderUri(data);
            if(fileProviderUri!=data){
                intent.setDataAndType(fileProviderUri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return intent;
            }
        }
        return intent.setDataAndType(data, type);
    }
}
