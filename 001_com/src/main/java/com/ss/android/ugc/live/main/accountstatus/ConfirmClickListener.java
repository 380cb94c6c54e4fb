/*
 * Routes a click on the dialog's confirm button through ConfirmClickLancet, which runs
 * onConfirmClick and then logs the click.
 */
package com.ss.android.ugc.live.main.accountstatus;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private final HealthWarningDialog dialog;

    ConfirmClickListener(HealthWarningDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Calling this directly skips the click log.
     */
    public void onClickDelegate(View view) {
        this.dialog.onConfirmClick(view);
    }

    @Override
    public void onClick(View view) {
        ConfirmClickLancet.onClickView(this, view);
    }
}
