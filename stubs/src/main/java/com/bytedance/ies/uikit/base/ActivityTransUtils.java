// Stand-in for the uikit library's activity transition helper (not served by any registry).
package com.bytedance.ies.uikit.base;

import android.app.Activity;

public final class ActivityTransUtils {
    public static final int ANIM_DEFAULT = 0;
    public static final int ANIM_FADE = 1;
    public static final int ANIM_NONE = 2;

    private ActivityTransUtils() {
    }

    public static void startActivityAnim(Activity activity, int type) {
        apply(activity, type);
    }

    public static void finishActivityAnim(Activity activity, int type) {
        apply(activity, type);
    }

    private static void apply(Activity activity, int type) {
        if (activity == null || type == ANIM_DEFAULT) {
            return;
        }
        if (type == ANIM_NONE) {
            activity.overridePendingTransition(0, 0);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
