/*
 * Turns a view click into MusicSelectLayoutView.onClearMusicClick. The click goes through
 * MusicSelectFirstClickLancet, so the layout view acts first and ActionLogger records the click
 * after that.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.view.View;

final class MusicSelectFirstClickListener implements View.OnClickListener {
    /**
     * The layout view is set once in the constructor, and every click goes to this same instance.
     */
    private final MusicSelectLayoutView layoutView;

    MusicSelectFirstClickListener(MusicSelectLayoutView layoutView) {
        this.layoutView = layoutView;
    }

    // Original click handling; invoked from MusicSelectFirstClickLancet.
    public void MusicSelectLayoutView$$Lambda$0__onClick$___twin___(View view) {
        this.layoutView.onClearMusicClick(view);
    }

    @Override
    public void onClick(View view) {
        MusicSelectFirstClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
