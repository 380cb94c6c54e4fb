/*
 * Click listener for NormalDialog's first button. onClick defers to NormalDialogFirstClickLancet,
 * and the close action it carries dismisses the dialog.
 */
package com.ss.android.flamegroup;

import android.view.View;

final class NormalDialogFirstClickListener implements View.OnClickListener {
    private final NormalDialog dialog;
    NormalDialogFirstClickListener(NormalDialog dialog) {
        this.dialog = dialog;
    }
    /**
     * Carries the close action itself; onClick never calls it directly and goes through the hook
     * instead.
     */
    public void NormalDialog$$Lambda$0__onClick$___twin___(View view) {
        this.dialog.onCloseClick(view);
    }

    @Override
    public void onClick(View view) {
        NormalDialogFirstClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
