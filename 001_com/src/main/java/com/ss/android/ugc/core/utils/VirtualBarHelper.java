/*
 * Reads navigation bar details from the system. isMIUIVirtualBarHide reports whether the global
 * setting force_fsg_nav_bar equals 1. getVirtualBarHeight measures the bar as the display's real
 * height minus the height left to the app.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class VirtualBarHelper {
    public static boolean isMIUIVirtualBarHide() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below Android 4.2 the setting is not read and the result stays false.
            result = Settings.Global.getInt(ResourceUtils.getContext().getContentResolver(),
                "force_fsg_nav_bar", 0);
        }
        return result == 1;
    }

    public static int getVirtualBarHeight() {
        int vh = 0;
        WindowManager windowManager = (WindowManager) ResourceUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is called by reflection, and any failure leaves the height at 0. For
            // example, a real height of 2340 pixels with 2214 from getHeight gives 126.
            method.invoke(display, dm);
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
        }
        return vh;
    }
}
