/*
 * Click listener for NormalDialog's third button. onClick defers to NormalDialogThirdClickLancet,
 * and the confirm action it carries may call the positive listener.
 */
package com.ss.android.flamegroup;

import android.view.View;

final class NormalDialogThirdClickListener implements View.OnClickListener {
    private final NormalDialog dialog;
    NormalDialogThirdClickListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Confirm action: calls the positive listener if set, then dismisses. onClick reaches it only
     * through the hook.
     */
    public void NormalDialog$$Lambda$2__onClick$___twin___(View view) {
        this.dialog.onConfirmClick(view);
    }
    @Override
    public void onClick(View view) {
        NormalDialogThirdClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
