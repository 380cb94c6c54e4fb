/*
 * Tries to bring up another installed app by package name, preferring an explicit activity
 * component and falling back to the package's launch intent. launchApp returns true when the
 * package is this app itself or when an activity was started. It returns false for a missing
 * context, an empty package, an app that is not installed, or a failed start.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.ToolUtils;

public class AppLauncher {
    protected Context context;

    /**
     * Returns false instead of throwing when either argument is null or when startActivity raises
     * any exception.
     */
    private static boolean startActivitySafely(Context context, Intent intent) {
        boolean result = false;
        if (!(context == null || intent == null)) {
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    protected boolean launchApp(String androidPkg, String appName) throws Exception {
        boolean flag = false;
        if (!(this.context == null || StringUtils.isEmpty(androidPkg))) {
            // The host package counts as already open, so nothing is started and the result is
            // true.
            if (androidPkg.equals(this.context.getPackageName())) {
                flag = true;
            } else if (ToolUtils.isInstalledApp(this.context, androidPkg)) {
                if (!StringUtils.isEmpty(appName)) {
                    Intent intentActivity = new Intent();
                    intentActivity.setComponent(new ComponentName(androidPkg, appName));
                    intentActivity.addFlags(268435456);
                    // The explicit component is used only if an activity resolves for it;
                    // otherwise control falls through to the package launch intent.
                    if (ToolUtils.isInstalledApp(this.context, intentActivity)) {
                        return startActivitySafely(this.context, intentActivity);
                    }
                }
                Intent intent = ToolUtils.getLaunchIntentForPackage(this.context, androidPkg);
                flag = startActivitySafely(this.context, intent);
            }
        }
        return flag;
    }

    public AppLauncher(Context context) {
        this.context = context;
    }
}
