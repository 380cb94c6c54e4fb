/*
 * Click listener that routes a tap through DoodleClickLancet0. That class calls back dispatchClick
 * to run the dialog's onFirstViewClick and then logs the click.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.view.View;

final class DoodleGiftDialogClickListener0 implements View.OnClickListener {
    private final DoodleGiftDialogFragment dialog;

     DoodleGiftDialogClickListener0( DoodleGiftDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void dispatchClick(View v) {
        dialog.onFirstViewClick(v);
    }

	@Override
	public void onClick(View v) {
        DoodleClickLancet0.onClickView(this, v);
    }
}
