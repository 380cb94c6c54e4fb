/*
 * Routes a click through FreeClickLancet, which calls back dispatchClick so
 * NetworkFreeDialog.onFreeClick runs before the click is logged.
 */
package com.ss.android.ugc.live.live.ui.widget;

import android.view.View;

final class FreeClickListener implements View.OnClickListener {
    private final NetworkFreeDialog dialog;

    FreeClickListener(NetworkFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FreeClickLancet.onClickView(this, v);
    }

    public void dispatchClick(View v) {
        dialog.onFreeClick(v);
    }
}
