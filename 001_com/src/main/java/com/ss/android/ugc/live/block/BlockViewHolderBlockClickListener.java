/*
 * A click listener for the block button that holds the row and the user captured at bind time.
 * onClick goes through ClickLancet, which calls onBlockClick, which in turn calls toggleBlock, and
 * then logs the click.
 */
package com.ss.android.ugc.live.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;

final class BlockViewHolderBlockClickListener implements View.OnClickListener {
  private final BlockViewHolder viewHolder;

  private final User user;

  BlockViewHolderBlockClickListener(BlockViewHolder viewHolder, User user) {
    this.viewHolder = viewHolder;
    this.user = user;
  }

  @Override
  public void onClick(View view) {
    ClickLancet.onClickView(this, view);
  }

  public void onBlockClick(View view) {
    viewHolder.toggleBlock(user, view);
  }
}
