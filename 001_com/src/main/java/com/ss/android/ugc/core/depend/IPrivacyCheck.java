/*
 * Two entry points for running every privacy check: checkAll and checkAllInVCD.
 */
package com.ss.android.ugc.core.depend;

public interface IPrivacyCheck {
    void checkAll();

    void checkAllInVCD();
}
