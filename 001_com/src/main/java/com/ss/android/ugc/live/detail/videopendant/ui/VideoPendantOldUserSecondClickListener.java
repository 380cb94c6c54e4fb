/*
 * Handles clicks on the dialog's second button: onClick passes itself to SecondClickLancet, which
 * calls onSecondClick before logging, and onSecondClick forwards to the dialog's
 * onFirstButtonClick.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

final class VideoPendantOldUserSecondClickListener implements View.OnClickListener {
    private final VideoPendantOldUserDialog dialog;

    VideoPendantOldUserSecondClickListener(VideoPendantOldUserDialog videoPendantOldUserDialog) {
        this.dialog = videoPendantOldUserDialog;
    }

    public void onSecondClick(View view) {
        this.dialog.onFirstButtonClick(view);
    }

    @Override
    public void onClick(View view) {
        SecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
