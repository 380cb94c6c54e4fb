/*
 * Click listener for the dialog's confirm button. onClick goes through ConfirmClickLancet, which
 * calls dispatchClick and then logs, so the dialog's confirm handler runs before logging.
 */
package com.ss.android.ugc.live.main.clearcache;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private final ClearCacheDialog dialog;

    ConfirmClickListener(ClearCacheDialog dialog) {
        this.dialog = dialog;
    }

    public void dispatchClick(View view) {
        dialog.onConfirmClicked(view);
    }

    @Override
    public void onClick(View v) {
        ConfirmClickLancet.onClickView(this, v);
    }
}
