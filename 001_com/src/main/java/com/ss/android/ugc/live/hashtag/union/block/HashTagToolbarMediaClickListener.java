/*
 * Click listener bound to one Media. Each click goes through HashTagToolbarMediaClickLancet, which
 * calls the twin method to pass that media and the view to HashTagToolbarBlock.onMediaShareClick
 * and then logs it.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class HashTagToolbarMediaClickListener implements View.OnClickListener {
    private final HashTagToolbarBlock block;
    private final Media media;

    HashTagToolbarMediaClickListener(HashTagToolbarBlock block, Media media) {
        this.block = block;
        this.media = media;
    }

    public void HashTagToolbarBlock$$Lambda$36__onClick$___twin___(View v) {
        this.block.onMediaShareClick(this.media, v);
    }

    @Override
    public void onClick(View v) {
        HashTagToolbarMediaClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
