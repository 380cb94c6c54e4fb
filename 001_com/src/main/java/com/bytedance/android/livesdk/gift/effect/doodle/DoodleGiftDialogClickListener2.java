/*
 * Click listener that routes a tap through DoodleClickLancet2. That class calls back dispatchClick
 * to run the dialog's onThirdViewClick and then logs the click.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

final class DoodleGiftDialogClickListener2 implements View.OnClickListener {
    private final DoodleGiftDialogFragment dialog;

     DoodleGiftDialogClickListener2( DoodleGiftDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void dispatchClick(View v) {
        dialog.onThirdViewClick(v);
    }

	@Override
	public void onClick(View v) {
        DoodleClickLancet2.onClickView(this, v);
    }
}
