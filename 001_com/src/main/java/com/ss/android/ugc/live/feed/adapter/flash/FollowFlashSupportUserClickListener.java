/*
 * Handles taps on the follow-feed flash card. onClick passes through
 * FollowFlashSupportUserClickLancet, which calls onClickView_lancet to hand the stored struct to
 * the holder's onRankClick and then logs the click with ActionLogger.
 */
package com.ss.android.ugc.live.feed.adapter.flash;

import android.view.View;

import com.ss.android.ugc.core.model.flash.FlashRankStruct;

final class FollowFlashSupportUserClickListener implements View.OnClickListener {
    private final FollowFlashSupportUserViewHolder holder;
    private final FlashRankStruct struct;

    FollowFlashSupportUserClickListener(FollowFlashSupportUserViewHolder holder, FlashRankStruct struct) {
        this.holder = holder;
        this.struct = struct;
    }

    // Original click body, invoked through the click hook.
    public void onClickView_lancet(View view) {
        holder.onRankClick(struct, view);
    }

    @Override
    public void onClick(View view) {
        FollowFlashSupportUserClickLancet.onClickView_lancet(this, view);
    }
}
