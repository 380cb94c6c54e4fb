/*
 * Shared click listener whose click does nothing useful: DialogClickLancet calls handleClick,
 * which goes to the empty noopClick, and then reports the click to ActionLogger.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.view.View;

final class ComposerDialogNoopClickListener implements View.OnClickListener {
    static final View.OnClickListener instance = new ComposerDialogNoopClickListener();

    private ComposerDialogNoopClickListener() {
    }

    @Override
    public void onClick(View v) {
        DialogClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void handleClick(View v) {
        GestureMagicComposerDialog.noopClick(v);
    }
}
