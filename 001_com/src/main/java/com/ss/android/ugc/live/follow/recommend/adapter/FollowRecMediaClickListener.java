/*
 * Click listener that captures a media view holder. onClick goes through MediaClickLancet, which
 * calls the twin method here to run the holder's cover click and then reports the click to
 * ActionLogger.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

final class FollowRecMediaClickListener implements View.OnClickListener{
    private final FollowRecMediaViewHolder holder;

    FollowRecMediaClickListener(FollowRecMediaViewHolder holder) {
        this.holder = holder;
    }

    public void FollowRecMediaViewHolder$$Lambda$2__onClick$___twin___(View v) {
        this.holder.onCoverClick(v);
    }

    @Override
    public void onClick(View view) {
        MediaClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
