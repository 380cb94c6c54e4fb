/*
 * Forwards clicks to the FlashReceiveDialog's close handler, going through
 * SecondReceiveClickLancet so each click is logged after it is handled.
 */
package com.ss.android.ugc.live.flash.sendgetflame;

import android.view.View;

/**
 * FlashReceiveDialog的点击监听
 */
final class SecondReceiveClickListener implements View.OnClickListener {
    private final FlashReceiveDialog dialog;

    SecondReceiveClickListener(FlashReceiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SecondReceiveClickLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
        dialog.onCloseClick(view);
    }

}
