/*
 * Page callbacks for a code check whose success yields a ticket.
 */
package com.ss.android.ugc.livemobile.view;

public interface OldCodeView extends BaseMobileView {
    void onValidateCodeSuccess(String ticket);

    void onValidateCodeFailure();
}
