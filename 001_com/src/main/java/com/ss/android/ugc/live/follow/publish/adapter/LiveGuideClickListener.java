/*
 * Forwards taps on the live-guide entry to the holder's onLiveGuideClick, routing onClick through
 * LiveGuideClickLancet so the click is also logged.
 */
package com.ss.android.ugc.live.follow.publish.adapter;

import android.view.View;

/**
 * <p>
 * Live Guide Click Listener
 * </p>
 */

final class LiveGuideClickListener implements View.OnClickListener {

    private final AbsVideoUploadViewHolder holder;

    LiveGuideClickListener(AbsVideoUploadViewHolder holder) {
        this.holder = holder;
    }

    public void dispatchClick(View view) {
        holder.onLiveGuideClick(view);
    }

    @Override
    public void onClick(View view) {
        LiveGuideClickLancet.onClickView(this, view);
    }
}
