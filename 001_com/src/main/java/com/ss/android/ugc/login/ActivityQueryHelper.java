/*
 * Runs a PackageManager activity query for an intent, either directly or, when
 * ReflectionCache.enableSyncBinder() is on, while holding the PackageManagerHooks.class lock so it
 * is serialized with any other code using that lock.
 */
package com.ss.android.ugc.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

import java.util.List;

public class ActivityQueryHelper {
    /**
     * Returns the list from queryIntentActivities unchanged; callers such as LoginPlatforms check
     * it for null and emptiness themselves.
     */
    static List queryActivities(PackageManager pm, final Intent intent, int flags) {
        List<ResolveInfo> resInfo;

        if (!ReflectionCache.enableSyncBinder()) {
            resInfo = pm.queryIntentActivities(intent, flags);
        } else {
            // Serializes the binder call when synchronous binder access is enabled.
            synchronized (PackageManagerHooks.class) {
                resInfo = pm.queryIntentActivities(intent, flags);
            }
        }
        return resInfo;
    }
}
