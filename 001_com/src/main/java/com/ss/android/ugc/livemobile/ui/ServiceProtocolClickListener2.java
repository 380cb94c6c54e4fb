/*
 * Click listener for the service protocol link in the bind dialog's agreement text; clicks pass
 * through ServiceProtocolLancet, which calls handleClick and then logs the click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

final class ServiceProtocolClickListener2 implements View.OnClickListener{
    private final OneStepBindGuideDialog dialog;

    ServiceProtocolClickListener2(OneStepBindGuideDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View view) {
        this.dialog.openServiceProtocol(view);
    }

    @Override
    public void onClick(View view) {
        ServiceProtocolLancet.onClickView(this, view);
    }
}
