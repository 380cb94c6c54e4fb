package com.ss.android.ugc.core.nav;

import io.reactivex.Observable;

/**
 * Whether the user has accepted the privacy policy.
 */
public interface PrivacyPolicyManager {

    /**
     * Emits each time the user's answer changes.
     */
    Observable<Boolean> observeAllowPrivacyEvent();

    boolean isPrivacyAllowed();

    /**
     * As {@link #isPrivacyAllowed()}, readable from every process of the app.
     */
    boolean isPrivacyAllowedMultiProcess();

    boolean isPrivacyDialogShow();

    void allowPrivacy(boolean isPrivacyAllowed);
}
