/*
 * Routes a click through OpenClickLancet, which calls back dispatchClick so
 * NetworkFreeDialog.onOpenClick runs before the click is logged.
 */
package com.ss.android.ugc.live.live.ui.widget;

import android.view.View;

final class OpenClickListener implements View.OnClickListener {
    private final NetworkFreeDialog dialog;

    OpenClickListener(NetworkFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OpenClickLancet.onClickView(this, v);
    }

    public void dispatchClick(View v) {
        dialog.onOpenClick(v);
    }
}
