/*
 * Sets a URI as an intent's data, on API 24 and above first letting ContextHook.ActivityHook
 * supply a file-provider URI; when the hook returns a different object it is set instead,
 * otherwise the original URI is set.
 */
package com.ss.android.ugc.live.schema;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;

public class SchemaIntentHelper {

    static Intent setIntentData(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri temp = ContextHook.ActivityHook.getFileProviderUri(uri);
            if (temp != uri) {
                return intent.setData(temp);
            }
        }
        return intent.setData(uri);
    }
}
