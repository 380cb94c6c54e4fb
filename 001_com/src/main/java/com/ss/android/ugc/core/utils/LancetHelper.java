package com.ss.android.ugc.core.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * System calls routed through one place, so the build's hooks (privacy checks, call tracing) can
 * wrap them.
 */
public final class LancetHelper {

    private LancetHelper() {
    }

    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }

    public static Intent setData(Intent intent, Uri data) {
        return intent.setData(data);
    }
}
