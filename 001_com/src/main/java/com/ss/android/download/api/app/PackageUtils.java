/*
 * Resolves an installed app's icon and display label from its package name through PackageManager,
 * and reads a long from a JSON field stored as text. Each helper swallows lookup or parse failures
 * and returns a default instead of throwing.
 */
package com.ss.android.download.api.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import org.json.JSONObject;

public class PackageUtils {

    public static Drawable getIconByPackageName(Context context, String packageName) {
        Drawable icon = null;
        // A blank name or an uninstalled package leaves the icon null.
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            try {
                icon = pm.getApplicationIcon(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return icon;
    }

    public static String getNameByPackageName(Context context, String packageName) {
        String name = "";
        // Same lookup as the icon helper, but the fallback is an empty label.
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            try {
                name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            } catch (PackageManager.NameNotFoundException e) {
            }

        }
        return name;
    }

    public static long optLong(JSONObject jsonObject, String key) {
        long result = 0;
        if (jsonObject != null) {
            // The value is read as text, so "42" and 42 both give 42. A missing key, a null object
            // or text like "4x" gives 0.
            String str = jsonObject.optString(key);
            try {
                result = Long.valueOf(str);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }
}
