/*
 * Turns a view click into MusicSelectLayoutView.onCutMusicClick. The click goes through
 * MusicSelectSecondClickLancet, so the layout view acts first and ActionLogger records the click
 * after that.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

final class MusicSelectSecondClickListener implements View.OnClickListener {
    private final MusicSelectLayoutView layoutView;

    /**
     * The layout view is set once here, and every click goes to this same instance.
     */
    MusicSelectSecondClickListener(MusicSelectLayoutView layoutView) {
        this.layoutView = layoutView;
    }

    // Original click handling; invoked from MusicSelectSecondClickLancet.
    public void MusicSelectLayoutView$$Lambda$1__onClick$___twin___(View view) {
        this.layoutView.onCutMusicClick(view);
    }

    @Override
    public void onClick(View view) {
        MusicSelectSecondClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
