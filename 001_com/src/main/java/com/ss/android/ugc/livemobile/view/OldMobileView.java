/*
 * Same callbacks as OldCodeView: a ticket on success, none on failure.
 */
package com.ss.android.ugc.livemobile.view;

public interface OldMobileView extends BaseMobileView {
    void onValidateCodeSuccess(String ticket);

    void onValidateCodeFailure();
}
