/*
 * Two static intent helpers. One sets an intent's data Uri, using the Uri from
 * ContextHook.getFileProviderUri on Android N and later. The other runs
 * PackageManager.queryIntentActivities, holding a class-wide lock when
 * ReflectionCache.enableSyncBinder() is on.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;
import com.ss.android.ugc.live.lancet.ContextHook;

import java.util.List;

public class ActivityQueryUtils {
    static Intent setDataWithFileProvider(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri newUri = ContextHook.getFileProviderUri(uri);
            // This is an identity comparison, so only a different Uri object replaces the input.
            if (newUri != uri) {
                return intent.setData(newUri);
            }
        }
        return intent.setData(uri);
    }
    static List queryActivities(PackageManager packageManager, Intent intent, int flags) {
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.queryIntentActivities(intent, flags);
        }
        // While the switch is on, each query from this method waits for the PackageManagerHooks
        // class monitor, so concurrent callers run one at a time.
        synchronized (PackageManagerHooks.class) {
            return packageManager.queryIntentActivities(intent, flags);
        }
    }
}
