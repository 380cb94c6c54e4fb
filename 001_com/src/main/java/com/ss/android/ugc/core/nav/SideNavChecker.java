package com.ss.android.ugc.core.nav;

/**
 * Tells whether the app shows its navigation as a side drawer instead of bottom tabs.
 */
public interface SideNavChecker {
    boolean isSideNav();
}
