/*
 * Forwards clicks to the dialog's first-action handler through FirstClickLancet, which calls back
 * onClickDelegate and then logs the click.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

final class ComposerFirstClickListener implements View.OnClickListener {
    private final LiveStickerComposerDialog dialog;

    ComposerFirstClickListener(LiveStickerComposerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FirstClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called by FirstClickLancet before logging; calling it directly runs the handler without the
     * click log.
     */
    public void onClickDelegate(View v){dialog.onFirstActionClick(v);}
}
