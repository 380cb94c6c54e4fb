package com.ss.android.ugc.core.utils;

/**
 * {@link com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2} under the name that some callers
 * use.
 */
public final class StatusBarHelper extends com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2 {

    private StatusBarHelper() {
    }
}
