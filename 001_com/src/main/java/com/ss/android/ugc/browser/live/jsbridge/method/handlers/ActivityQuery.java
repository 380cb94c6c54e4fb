/*
 * Queries the package manager for activities that match an intent. When
 * ReflectionCache.enableSyncBinder() is true, the call is serialized on the PackageManagerHooks
 * class lock; otherwise it is made directly.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.util.List;

public class ActivityQuery {
    static List queryActivities(PackageManager packageManager, Intent target, int type) {
        if (!ReflectionCache.enableSyncBinder()) {
            return packageManager.queryIntentActivities(target, type);
        }
        List<ResolveInfo> info;
        // Holding the class monitor makes queries that lock on the same class run one at a time.
        synchronized (PackageManagerHooks.class) {
            info = packageManager.queryIntentActivities(target, type);
        }
        return info;
    }
}
