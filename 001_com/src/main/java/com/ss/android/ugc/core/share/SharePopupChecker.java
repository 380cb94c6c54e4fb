/*
 * Covers popup checks, a primary-clip check and an activity-resume hook.
 */
package com.ss.android.ugc.core.share;

public interface SharePopupChecker {
    void checkEnterPopup(boolean enabled, String source);

    void checkPrimaryClip();

    boolean isCommandDialogShow();

    void onActivityResumed();
}
