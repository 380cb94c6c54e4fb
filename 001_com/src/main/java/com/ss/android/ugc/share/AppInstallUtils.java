/*
 * Answers questions about other installed apps (whether present, version code, icon, label) by
 * looking up their PackageInfo through PackageInfoHelper with no flags. Every lookup catches
 * NameNotFoundException and turns a missing package into a fallback value instead of an exception.
 * shouldShowSharePlatform combines hasInstalled and getVersionCode to decide whether a configured
 * share platform can be offered.
 */
package com.ss.android.ugc.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.share.model.SharePlatformConfig;

public class AppInstallUtils {
  /**
   * Returns null when the package is not installed, because the caught exception leaves icon
   * unset.
   */
  public static Drawable getAppIcon(String packageName) {
    Context context = GraphProvider.depends().context();
    Drawable icon = null;
    try {
      PackageManager manager = context.getPackageManager();
      PackageInfo packageInfo = PackageInfoHelper.com_ss_android_ugc_live_lancet_PackageManagerHooks_getPackageInfoSafely(manager, packageName, 0);
      icon = packageInfo.applicationInfo.loadIcon(manager);
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return icon;
  }

  public static boolean hasInstalled(String packageName) {
    boolean installed = false;
    PackageManager manager = GraphProvider.depends().context().getPackageManager();
    PackageInfo info = null;
    try {
      info = PackageInfoHelper.com_ss_android_ugc_live_lancet_PackageManagerHooks_getPackageInfoSafely(manager, packageName, 0);
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    // Any returned PackageInfo counts as installed; the exception path leaves info null and the
    // result false.
    if (info != null) {
      installed = true;
    }
    return installed;
  }

  /**
   * A minimum version code of zero or less means there is no version requirement. For example, a
   * minimum of 300 gives false for installed version 299 and true for 300.
   */
  public static boolean shouldShowSharePlatform(SharePlatformConfig config) {
    return hasInstalled(config.getPackageName()) && (config.getMinVersionCode() <= 0 ||
        getVersionCode(config.getPackageName(), GraphProvider.depends().context()) >=
            config.getMinVersionCode());
  }

  public static int getVersionCode(String packageName, Context context) {
    PackageManager manager = context.getPackageManager();
    // -1 is returned for a missing package, so a missing package fails any positive minimum in
    // shouldShowSharePlatform.
    int version = -1;
    try {
      PackageInfo packageInfo = PackageInfoHelper.com_ss_android_ugc_live_lancet_PackageManagerHooks_getPackageInfoSafely(manager, packageName, 0);
      version = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    return version;
  }

  public static String getAppName(String packageName, Context context) {
    PackageManager packageManager = context.getPackageManager();
    // Stays null when the package is not found.
    String ret = null;
    try {
      ApplicationInfo applicationInfo = PackageInfoHelper.com_ss_android_ugc_live_lancet_PackageManagerHooks_getPackageInfoSafely(packageManager, packageName, 0).applicationInfo;
      ret = packageManager.getApplicationLabel(applicationInfo).toString();
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    return ret;
  }
}
