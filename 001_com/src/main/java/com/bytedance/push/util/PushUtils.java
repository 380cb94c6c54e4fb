/*
 * Helpers for the push code: finding the app's launch activity class and checking whether the
 * device is in night mode.
 */
package com.bytedance.push.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ss.android.common.util.ToolUtils;

/**
 * 工具方法
 */
public class PushUtils {

    /**
     * Builds the launch intent for the app's own package and resolves it. Any exception while
     * doing so, or an intent that matches no activity, gives null instead of a class name.
     */
    public static String getLaunchActivity(Context context) {
        try {
            Intent intent = ToolUtils.getLaunchIntentForPackage(context, context.getPackageName());
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                return componentName.getClassName();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Dark mode is on when the night bits of the configuration's uiMode are UI_MODE_NIGHT_YES.
     */
    @SuppressLint("SwitchIntDef")
    public static boolean isDarkMode(Context context) {
        // Example: uiMode 0x21 masked with 0x30 gives 0x20, which is UI_MODE_NIGHT_YES, so the
        // result is true; an undefined night mode of 0 goes to default and returns false.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode){
            case Configuration.UI_MODE_NIGHT_YES :
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            default:
                return false;

        }
    }

}
