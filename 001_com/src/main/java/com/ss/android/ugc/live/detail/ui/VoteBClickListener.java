/*
 * Click listener whose handleClick calls DetailVoteView.onDeleteViewClick; onClick goes through
 * VoteBClickLancet, which calls handleClick and then logs the view.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class VoteBClickListener implements View.OnClickListener {
    private final DetailVoteView voteView;

    VoteBClickListener(DetailVoteView voteView) {
        this.voteView = voteView;
    }

    public void handleClick(View v) {
        voteView.onDeleteViewClick(v);
    }

    @Override
    public void onClick(View v) {
        VoteBClickLancet.onClickView(this, v);
    }
}
