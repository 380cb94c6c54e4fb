/*
 * Click listener bound to one DuetInfo. Each click goes through HashTagToolbarDuetClickLancet,
 * which calls the twin method to hand that duet and the view to
 * HashTagToolbarBlock.onDuetShareClick and then logs the click.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;

import com.ss.android.ugc.core.model.media.DuetInfo;

final class HashTagToolbarDuetClickListener implements View.OnClickListener {
    private final HashTagToolbarBlock block;
    private final DuetInfo duetInfo;

    HashTagToolbarDuetClickListener(HashTagToolbarBlock block, DuetInfo duetInfo) {
        this.block = block;
        this.duetInfo = duetInfo;
    }

    public void HashTagToolbarBlock$$Lambda$35__onClick$___twin___(View v) {
        this.block.onDuetShareClick(this.duetInfo, v);
    }

    @Override
    public void onClick(View v) {
        HashTagToolbarDuetClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
