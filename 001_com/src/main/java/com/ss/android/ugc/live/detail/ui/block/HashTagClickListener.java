/*
 * Click listener that holds a hashtag block, its media and one hashtag. onClick hands itself and
 * the view to HashTagClickLancet, and onHashTagInfoClick forwards all three values to the block's
 * onHashTagClick.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;

final class HashTagClickListener implements View.OnClickListener {

    private final DetailBottomHashTagInfoBlock block;
    private final Media media;
    private final HashTag hashTag;

    HashTagClickListener(DetailBottomHashTagInfoBlock block, Media media, HashTag hashTag) {
        this.block = block;
        this.media = media;
        this.hashTag = hashTag;
    }

    public void onHashTagInfoClick(View view) {
        block.onHashTagClick(media, hashTag, view);
    }

    @Override
    public void onClick(View view) {
        HashTagClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
