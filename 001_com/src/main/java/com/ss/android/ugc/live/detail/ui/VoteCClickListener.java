/*
 * Click listener whose handleClick calls DetailVoteView.onNegativeViewClick; onClick goes through
 * VoteCClickLancet, which calls handleClick and then logs the view.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class VoteCClickListener implements View.OnClickListener {
    private final DetailVoteView voteView;

    VoteCClickListener(DetailVoteView voteView) {
        this.voteView = voteView;
    }

    public void handleClick(View v) {
        voteView.onNegativeViewClick(v);
    }

    @Override
    public void onClick(View v) {
        VoteCClickLancet.onClickView(this, v);
    }
}
