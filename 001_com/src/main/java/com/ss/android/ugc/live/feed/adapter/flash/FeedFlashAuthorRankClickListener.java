/*
 * Handles taps on the flash author rank card. onClick goes through FeedFlashAuthorRankClickLancet,
 * which first runs onClickView_lancet to pass the stored struct to the holder's onRankClick and
 * then logs the click through ActionLogger.
 */
package com.ss.android.ugc.live.feed.adapter.flash;

import android.view.View;

import com.ss.android.ugc.core.model.flash.FlashRankStruct;

final class FeedFlashAuthorRankClickListener implements View.OnClickListener {
    private final FeedFlashAuthorRankViewHolder holder;
    /**
     * The struct is captured when bind creates the listener, so a tap uses the URL of the item
     * that was bound at that moment.
     */
    private final FlashRankStruct struct;

    FeedFlashAuthorRankClickListener(FeedFlashAuthorRankViewHolder holder, FlashRankStruct struct) {
        this.holder = holder;
        this.struct = struct;
    }

    // Original click body, invoked through the click hook.
    public void onClickView_lancet(View view) {
        holder.onRankClick(struct, view);
    }

    @Override
    public void onClick(View view) {
        FeedFlashAuthorRankClickLancet.onClickView_lancet(this, view);
    }
}
