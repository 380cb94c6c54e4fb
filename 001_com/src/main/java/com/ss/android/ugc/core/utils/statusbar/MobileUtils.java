package com.ss.android.ugc.core.utils.statusbar;

/**
 * {@link com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2} under the name that some callers
 * use.
 */
public final class MobileUtils extends com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2 {

    private MobileUtils() {
    }

    public static boolean isMobileCanChangeStatusBar() {
        return isCanChangeStatusBar();
    }
}
