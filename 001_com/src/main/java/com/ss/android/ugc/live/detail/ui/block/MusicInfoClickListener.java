/*
 * Listener that fixes a music info block, a media and a music at construction. A click goes
 * through MusicInfoClickLancet, which calls doOnClick to forward the three values and the view to
 * the block's onMusicClick, then logs the view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;

final class MusicInfoClickListener implements View.OnClickListener {
    private final DetailBottomMusicInfoBlock block;
    private final Media media;
    private final Music music;

    MusicInfoClickListener(
            DetailBottomMusicInfoBlock block,
            Media media,
            Music music) {
        this.block = block;
        this.media = media;
        this.music = music;
    }

    public void doOnClick(View view) {
        block.onMusicClick(media, music, view);
    }

    @Override
    public void onClick(View view) {
        MusicInfoClickLancet.onClickView(this, view);
    }
}
