/*
 * A click is handed to MusicBlockClickLancet, which calls doOnClick so the block shows its
 * disabled toast for that view, then logs it.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

final class MusicBlockClickListener implements View.OnClickListener {
    private final DetailBottomMusicInfoBlock block;

    MusicBlockClickListener(DetailBottomMusicInfoBlock block) {
        this.block = block;
    }

    public void doOnClick(View view) {
        block.showDisabledToast(view);
    }

    @Override
    public void onClick(View view) {
        MusicBlockClickLancet.onClickView(this, view);
    }
}
