/*
 * Click listener for NormalDialog's second button. onClick defers to
 * NormalDialogSecondClickLancet, and the cancel action it carries dismisses the dialog.
 */
package com.ss.android.flamegroup;

import android.view.View;

final class NormalDialogSecondClickListener implements View.OnClickListener {
    private final NormalDialog dialog;
    NormalDialogSecondClickListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Carries the cancel action itself; onClick reaches it only through the hook, never directly.
     */
    public void NormalDialog$$Lambda$1__onClick$___twin___(View view) {
        this.dialog.onCancelClick(view);
    }

    @Override
    public void onClick(View view) {
        NormalDialogSecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
