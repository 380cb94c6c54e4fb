/*
 * Click listener bound to one Music. Each click goes through HashTagToolbarMusicClickLancet, which
 * calls the twin method to pass that music and the view to HashTagToolbarBlock.onMusicShareClick
 * and then logs it.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.model.music.Music;

final class HashTagToolbarMusicClickListener implements View.OnClickListener {
    private final HashTagToolbarBlock block;
    private final Music music;

    HashTagToolbarMusicClickListener(HashTagToolbarBlock block, Music music) {
        this.block = block;
        this.music = music;
    }

    public void HashTagToolbarBlock$$Lambda$37__onClick$___twin___(View v) {
        this.block.onMusicShareClick(this.music, v);
    }

    @Override
    public void onClick(View v) {
        HashTagToolbarMusicClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
