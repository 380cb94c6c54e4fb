/*
 * Ties a DetailOperateBlock to one VideoPendantFirstRewardDialog. onClick delegates to
 * DetailOperateBlockPendantClickLancet, which calls onFirstDialogClose, and that passes the stored
 * dialog and the clicked view to the block's close handler.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantFirstRewardDialog;

final class DetailOperateBlockPendantClickListener implements View.OnClickListener {
  private final DetailOperateBlock block;
  private final VideoPendantFirstRewardDialog pendantView;

  DetailOperateBlockPendantClickListener(DetailOperateBlock block,
      VideoPendantFirstRewardDialog pendantView) {
    this.block = block;
    this.pendantView = pendantView;
  }

  public void onFirstDialogClose(View v) {
    this.block.onFirstDialogClose(pendantView, v);
  }

  @Override
  public void onClick(View v) {
    DetailOperateBlockPendantClickLancet.onClickView(this, v);
  }
}
