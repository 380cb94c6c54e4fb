/*
 * Whole-row click listener for RecordLivingViewHolder. Each click goes through
 * RecordLivingClickLancet, which calls onLivingClick and so the holder's mobile-network check
 * before playing.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.view.View;

final class RecordLivingClickListener implements View.OnClickListener {
    private final RecordLivingViewHolder holder;

    RecordLivingClickListener(RecordLivingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RecordLivingClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onLivingClick(View v) {
        this.holder.checkMobileAndPlay(v);
    }
}
