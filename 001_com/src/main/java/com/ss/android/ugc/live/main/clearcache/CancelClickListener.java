/*
 * Click listener for the dialog's close button. onClick goes through CancelClickLancet, which
 * calls dispatchClick and then logs, so the dialog's cancel handler runs before logging.
 */
package com.ss.android.ugc.live.main.clearcache;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final ClearCacheDialog dialog;

    CancelClickListener(ClearCacheDialog dialog) {
        this.dialog = dialog;
    }

    public void dispatchClick(View view) {
        dialog.onCancelClicked(view);
    }

    @Override
    public void onClick(View v) {
        CancelClickLancet.onClickView(this, v);
    }
}
