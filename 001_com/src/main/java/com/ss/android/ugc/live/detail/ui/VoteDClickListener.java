/*
 * Click listener whose handleClick calls DetailVoteView.onPositiveViewClick; onClick goes through
 * VoteDClickLancet, which handles the click, then logs it.
 */
package com.ss.android.ugc.live.detail.ui;

import android.view.View;

final class VoteDClickListener implements View.OnClickListener {
  private final DetailVoteView voteView;

  VoteDClickListener(DetailVoteView voteView) {
    this.voteView = voteView;
  }

  public void handleClick(View v) {
    voteView.onPositiveViewClick(v);
  }

  @Override
  public void onClick(View v) {
    VoteDClickLancet.onClickView(this, v);
  }
}
