/*
 * Click listener for the privacy protocol link in the bind dialog's agreement text; clicks pass
 * through PrivacyProtocolLancet, which calls handleClick and then logs the click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

final class PrivacyProtocolClickListener2 implements View.OnClickListener {
    private final OneStepBindGuideDialog dialog;

    PrivacyProtocolClickListener2(OneStepBindGuideDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View view) {
        this.dialog.openPrivacyProtocol(view);
    }

    @Override public void onClick(View view) {
        PrivacyProtocolLancet.onClickView(this, view);
    }
}
