/*
 * Forwards clicks to the dialog's second-action handler through SecondClickLancet, which calls
 * back onClickDelegate and then logs the click.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

final class ComposerSecondClickListener implements View.OnClickListener {
    private final LiveStickerComposerDialog dialog;

    ComposerSecondClickListener(LiveStickerComposerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    /**
     * Called by SecondClickLancet before logging; calling it directly runs the handler without the
     * click log.
     */
    public void onClickDelegate(View v){dialog.onSecondActionClick(v);}

}
