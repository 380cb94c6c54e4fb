/*
 * Mobile page that is told when a new mobile is verified.
 */
package com.ss.android.ugc.livemobile.view;

public interface VerifyNewMobileCallback extends BaseMobileView {
    void onVerifyNewMobileSuccess();
}
