/*
 * Click listener bound to one Media. Each click goes through HashTagMusicBlockClickLancet, which
 * calls the twin method to open that media's author profile on HashTagMusicBlock and then logs the
 * click.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class HashTagMusicBlockClickListener implements View.OnClickListener {
    private final HashTagMusicBlock block;
    private final Media media;

    HashTagMusicBlockClickListener(HashTagMusicBlock block, Media media) {
        this.block = block;
        this.media = media;
    }

    public void HashTagMusicBlock$$Lambda$5__onClick$___twin___(View v) {
        this.block.openAuthorProfile(this.media, v);
    }

    @Override
    public void onClick(View v) {
        HashTagMusicBlockClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
