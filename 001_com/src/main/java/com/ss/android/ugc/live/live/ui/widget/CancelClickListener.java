/*
 * Routes a view click through CancelClickLancet, which calls back dispatchClick so
 * NetworkFreeDialog.onCancelClick runs before the click is logged.
 */
package com.ss.android.ugc.live.live.ui.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final NetworkFreeDialog dialog;

    CancelClickListener(NetworkFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CancelClickLancet.onClickView(this, v);
    }

    public void dispatchClick(View v) {
        dialog.onCancelClick(v);
    }
}
