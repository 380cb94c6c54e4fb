/*
 * Forwards clicks to the FlashReceiveDialog's confirm handler, going through
 * FirstReceiveClickLancet so each click is logged after it is handled.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

/**
 * FlashReceiveDialog的点击监听
 */
final class FirstReceiveClickListener implements View.OnClickListener {
    private final FlashReceiveDialog dialog;

    FirstReceiveClickListener(FlashReceiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FirstReceiveClickLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
        dialog.onConfirmClick(view);
    }

}
