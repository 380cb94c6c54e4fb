/*
 * Click listener for DetailVoteView: handleClick calls onShowResultClick, while onClick hands
 * itself and the view to ViewClickLancet.onClickView.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class VoteAClickListener implements View.OnClickListener {
    private final DetailVoteView voteView;

    VoteAClickListener(DetailVoteView voteView) {
        this.voteView = voteView;
    }

    public void handleClick(View v) {
        voteView.onShowResultClick(v);
    }

    @Override
    public void onClick(View v) {
        ViewClickLancet.onClickView(this, v);
    }
}
