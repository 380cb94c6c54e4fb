// Stand-in for the common utility library's manifest meta-data reader (not served by any registry).
package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestData {
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(Context context, String name) {
        Bundle b = context == null ? null : metaData(context);
        if (b == null) {
            return null;
        }
        Object v = b.get(name);
        return v == null ? null : String.valueOf(v);
    }

    public static int getInt(Context context, String name) {
        Bundle b = context == null ? null : metaData(context);
        if (b == null) {
            return 0;
        }
        Object v = b.get(name);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
