/*
 * A click listener for the whole row that holds the row and the user captured at bind time.
 * onClick goes through ProfileClickLancet, which calls onProfileClick, which opens that user's
 * profile, and then logs the click.
 */
package com.ss.android.ugc.live.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;

final class BlockViewHolderProfileClickListener implements View.OnClickListener {
  private final BlockViewHolder viewHolder;

  private final User user;

  BlockViewHolderProfileClickListener(BlockViewHolder viewHolder, User user) {
    this.viewHolder = viewHolder;
    this.user = user;
  }

  @Override
  public void onClick(View view) {
    ProfileClickLancet.onClickView(this, view);
  }

  public void onProfileClick(View view) {
    viewHolder.openProfile(user, view);
  }
}
