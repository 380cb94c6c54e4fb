/*
 * Click listener for a FlashCommonDialog's close view. Clicks go through CloseClickLancet, which
 * calls handleClick and then logs the view click.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final FlashCommonDialog dialog;

    CloseClickListener(FlashCommonDialog dialog) {
        this.dialog = dialog;
    }

    public void handleClick(View v) {
        dialog.onCloseClick(v);
    }

    @Override
    public void onClick(View view) {
        CloseClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
