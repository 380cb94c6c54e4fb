/*
 * Click listener for the remind entry: onClick passes through ClickLancet, which calls
 * onClickDelegate to run the holder's onRemindClick and then logs the click.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;

final class RemindClickListener implements View.OnClickListener{
    private final HorFollowLiveFeedViewHolder.ItemViewHolder holder;
    RemindClickListener(HorFollowLiveFeedViewHolder.ItemViewHolder holder){
        this.holder=holder;
    }
    /**
     * Runs the remind action; ClickLancet calls it before logging.
     */
    public void onClickDelegate(View view) {
        holder.onRemindClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
