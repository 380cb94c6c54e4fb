package com.ss.android.ugc.core.utils.statusbar;

/**
 * {@link com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2} under the name that some callers
 * use.
 */
public final class StatusBarUtils extends com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2 {

    private StatusBarUtils() {
    }
}
