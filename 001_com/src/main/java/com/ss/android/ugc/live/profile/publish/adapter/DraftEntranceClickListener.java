/*
 * Forwards clicks on a draft entrance view: onClick hands itself to ViewClickTracker, which calls
 * back into the other method here to run holder.enterDraft(view) before the click is logged.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.view.View;

final class DraftEntranceClickListener implements View.OnClickListener {
    private final DraftEntranceViewHolder holder;

    DraftEntranceClickListener(DraftEntranceViewHolder holder) {
        this.holder = holder;
    }

    public void DraftEntranceViewHolder$$Lambda$0__onClick$___twin___(View view) {
        holder.enterDraft(view);
    }

    @Override
    public void onClick(View view) { 
        ViewClickTracker.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
