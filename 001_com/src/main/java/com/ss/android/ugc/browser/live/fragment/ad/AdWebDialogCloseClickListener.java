/*
 * Close-button listener for AdWebDialogFragment; onClick routes through AdWebDialogClickLancet,
 * which calls dispatchClick so onCloseClick reports event 5 and the dialog is dismissed.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.view.View;

final class AdWebDialogCloseClickListener implements View.OnClickListener {

    private final AdWebDialogFragment dialog;

    AdWebDialogCloseClickListener(AdWebDialogFragment dialog) {this.dialog = dialog;}

    @Override
    public void onClick(View view) {
        AdWebDialogClickLancet.onClickView(this, view);
    }

    public void dispatchClick(View view) {
        dialog.onCloseClick(view);
    }
}
