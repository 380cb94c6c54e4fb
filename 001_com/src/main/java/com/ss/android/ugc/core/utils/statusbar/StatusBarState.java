package com.ss.android.ugc.core.utils.statusbar;

/**
 * Whether the status bar can be restyled on this device, worked out once off the main thread at
 * start-up.
 */
public final class StatusBarState {

    private static volatile Boolean sMobileCanChangeStatusBar;

    private StatusBarState() {
    }

    public static void setIsMobileCanChangeStatusBar(boolean canChange) {
        sMobileCanChangeStatusBar = canChange;
    }

    /** The stored answer, or null before start-up has stored one. */
    public static Boolean isMobileCanChangeStatusBar() {
        return sMobileCanChangeStatusBar;
    }
}
