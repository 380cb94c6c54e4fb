/*
 * Click listener for a FlashCommonDialog's button. Clicks go through ConfirmClickLancet, which
 * runs onConfirmClick first and then logs the click.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private final FlashCommonDialog dialog;

    ConfirmClickListener(FlashCommonDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View v) {
        dialog.onConfirmClick(v);
    }

    @Override
    public void onClick(View view) {
        ConfirmClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
