/*
 * Routes a click on the dialog's cancel button through CancelClickLancet, which runs onCancelClick
 * and then logs the click.
 */
package com.ss.android.ugc.live.main.accountstatus;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final HealthWarningDialog dialog;

    CancelClickListener(HealthWarningDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Calling this directly skips the click log.
     */
    public void onClickDelegate(View view) {
        this.dialog.onCancelClick(view);
    }

    @Override
    public void onClick(View view) {
        CancelClickLancet.onClickView(this, view);
    }
}
