/*
 * Draft cell click listener bound to one holder and one NewDraftModel. onClick goes through
 * DraftClickLancet, and the twin method passes the captured draft and the clicked view to
 * holder.onDraftCellClick.
 */
package com.ss.android.ugc.live.tools.tab;

import android.view.View;

import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;

final class DraftViewHolderClickListener implements View.OnClickListener {

    private final DraftListAdapter.DraftViewHolder holder;
    /**
     * Fixed at construction, so acting on a different draft takes a new listener.
     */
    private final NewDraftModel draft;

    DraftViewHolderClickListener(DraftListAdapter.DraftViewHolder holder, NewDraftModel draft) {
        this.holder = holder;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        DraftClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void DraftListAdapter$DraftViewHolder$$Lambda$0__onClick$___twin___(View view) {
        this.holder.onDraftCellClick(draft, view);
    }
}
