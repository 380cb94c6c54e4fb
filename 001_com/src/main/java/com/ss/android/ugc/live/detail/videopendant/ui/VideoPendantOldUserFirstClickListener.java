/*
 * Handles clicks on the dialog's first button: onClick passes itself to FirstClickLancet, which
 * calls onFirstClick before logging, and onFirstClick forwards to the dialog's
 * onSecondButtonClick.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.view.View;

final class VideoPendantOldUserFirstClickListener implements View.OnClickListener {
    private final VideoPendantOldUserDialog dialog;

    VideoPendantOldUserFirstClickListener(VideoPendantOldUserDialog videoPendantOldUserDialog) {
        this.dialog = videoPendantOldUserDialog;
    }

    public void onFirstClick(View view) {
        this.dialog.onSecondButtonClick(view);
    }

    @Override
    public void onClick(View view) {
        FirstClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
