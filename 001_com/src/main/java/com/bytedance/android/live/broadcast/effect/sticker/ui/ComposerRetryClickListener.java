/*
 * Click listener for the dialog's error view; RetryClickLancet runs handleClick, which makes the
 * dialog show loading and sync its stickers again, and then logs the click.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

final class ComposerRetryClickListener implements View.OnClickListener {
    private final GestureMagicComposerDialog dialog;

    ComposerRetryClickListener(GestureMagicComposerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RetryClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void handleClick(View v) {
        dialog.onRetryClick(v);
    }
}
