/*
 * Fetches PackageInfo with the caller's flags passed through unchanged; NameNotFoundException
 * reaches the caller from either branch.
 */
package com.ss.android.ugc.live.tools.flowmemory.jsoncache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.ugc.live.lancet.PackageManagerHooks;
import com.ss.android.ugc.live.lancet.ReflectionCache;

public class PackageInfoHelper {
  // Serializes the binder call when sync binder is enabled.
  static PackageInfo getPackageInfoSafe(
      PackageManager packageManager, String packageName, int MATCH_ALL)
      throws PackageManager.NameNotFoundException {
    if (ReflectionCache.enableSyncBinder()) {
      // Locking on PackageManagerHooks.class makes these calls wait on any other code that
      // synchronizes on that same class object.
      synchronized (PackageManagerHooks.class) {
        return packageManager.getPackageInfo(packageName, MATCH_ALL);
      }
    } else {
      return packageManager.getPackageInfo(packageName, MATCH_ALL);
    }
  }
}
