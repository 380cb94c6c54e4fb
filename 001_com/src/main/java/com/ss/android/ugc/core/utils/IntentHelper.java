/*
 * Wraps two intent steps. The first sets an intent's data from a URI; from Android N on, the URI
 * goes through ActivityHook.getFileProviderUri first. The second queries matching activities, and
 * runs under the PackageManagerHooks class lock when ReflectionCache.enableSyncBinder() is true.
 */
package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;
import com.ss.android.ugc.live.lancet.ActivityHook;

import java.util.List;

public class IntentHelper {
    static Intent applyUri(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return intent.setData(uri);
        } else {
            Uri fileProviderUri = ActivityHook.getFileProviderUri(uri);
            // The reference comparison keeps the original URI when the hook returns the same
            // object. Either way, the intent itself is returned.
            return fileProviderUri == uri ? intent.setData(uri)
                : intent.setData(fileProviderUri);
        }
    }

    static List queryActivities(PackageManager pm, Intent intent, int flags) {
        if (!ReflectionCache.enableSyncBinder()) {
            return pm.queryIntentActivities(intent, flags);
        }
        synchronized (PackageManagerHooks.class) {
            return pm.queryIntentActivities(intent, flags);
        }
    }
}
