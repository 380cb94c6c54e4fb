/*
 * Version- and flag-dependent helpers for intents and package-manager queries. setDataCompat may
 * replace the URI through a hook on newer platform levels. queryActivities may serialize the query
 * on a class-wide lock.
 */
package com.ss.android.ies.userverify.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.live.lancet.ContextHook;
import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.util.List;

class IntentCompat {
    static Intent setDataCompat(final Intent intent, final Uri uri) {
        // On API 24 and above, the hook is asked for a replacement URI.
        if (Build.VERSION.SDK_INT >= 24) {
            final Uri packagedUri = ContextHook.ActivityHook.getFileProviderUri(uri);
            // A reference comparison: the replacement is used only if the hook returned a
            // different object.
            if (packagedUri != uri) {
                return intent.setData(packagedUri);
            }
        }
        return intent.setData(uri);
    }

    static List queryActivities(final PackageManager packageManager, final Intent intent, final int flags) {
        // When the flag is off, the query runs without the lock.
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.queryIntentActivities(intent, flags);
        }
        // Locking on the class object makes every query through this path wait for the others.
        synchronized (PackageManagerHooks.class) {
            return packageManager.queryIntentActivities(intent, flags);
        }
    }
}
