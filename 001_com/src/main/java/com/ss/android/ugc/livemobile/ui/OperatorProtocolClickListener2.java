/*
 * Click listener for the operator protocol link in the bind dialog's agreement text; clicks pass
 * through OperatorProtocolLancet, which calls handleClick and then logs the click.
 */
package com.ss.android.ugc.livemobile.ui;

import android.view.View;

final class OperatorProtocolClickListener2 implements View.OnClickListener {
    private final OneStepBindGuideDialog dialog;

    OperatorProtocolClickListener2(OneStepBindGuideDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View view) {
        this.dialog.openOperatorProtocol(view);
    }

    @Override public void onClick(View view) {
        OperatorProtocolLancet.onClickView(this, view);
    }
}
