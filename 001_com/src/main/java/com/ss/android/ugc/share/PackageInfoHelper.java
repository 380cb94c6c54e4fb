/*
 * Fetches a package's PackageInfo for AppInstallUtils, deciding on each call from
 * ReflectionCache.enableSyncBinder() whether the lookup runs under a lock.
 */
package com.ss.android.ugc.share;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {
	// Serializes package manager calls when sync binder mode is enabled.
	static PackageInfo com_ss_android_ugc_live_lancet_PackageManagerHooks_getPackageInfoSafely(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
		PackageInfo result;
		if (!ReflectionCache.enableSyncBinder()) {
			result = packageManager.getPackageInfo(packageName, flags);
		} else {
			// The monitor is the PackageManagerHooks class object, so only code that also locks
			// that class is excluded; NameNotFoundException still propagates to the caller.
			synchronized (PackageManagerHooks.class) {
				result = packageManager.getPackageInfo(packageName, flags);
			}
		}

		return result;
	}
}
