package com.ss.android.ugc.core.nav;

/**
 * The navigation style in use, as {@link SideNavChecker}.
 */
public interface AdPolicy extends SideNavChecker {
}
