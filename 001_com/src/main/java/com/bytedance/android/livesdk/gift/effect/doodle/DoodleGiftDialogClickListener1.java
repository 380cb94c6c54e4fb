/*
 * Click listener that routes a tap through DoodleClickLancet1. That class calls back dispatchClick
 * to run the dialog's onSecondViewClick and then logs the click.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

final class DoodleGiftDialogClickListener1 implements View.OnClickListener {
    private final DoodleGiftDialogFragment dialog;

     DoodleGiftDialogClickListener1( DoodleGiftDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void dispatchClick(View v) {
        dialog.onSecondViewClick(v);
    }

	@Override
	public void onClick(View v) {
        DoodleClickLancet1.onClickView(this, v);
    }
}
