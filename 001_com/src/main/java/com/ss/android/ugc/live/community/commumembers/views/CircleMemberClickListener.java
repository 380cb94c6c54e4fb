/*
 * Click listener shared by the views of one member row. onClick hands itself and the clicked view
 * to ClickLancet, and the twin method forwards the view to the holder's onItemClick.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.view.View;

final class CircleMemberClickListener implements View.OnClickListener{
    private final CircleMemberItemViewHolder holder;

    CircleMemberClickListener(CircleMemberItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v);
    }

    public void CircleMemberItemViewHolder$$Lambda$0__onClick$___twin___(View v) {
        holder.onItemClick(v);
    }
}
