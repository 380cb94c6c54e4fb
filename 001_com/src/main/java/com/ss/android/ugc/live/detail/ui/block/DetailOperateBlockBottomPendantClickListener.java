/*
 * Click listener that ties one DetailOperateBlock to one VideoPendantFinishRewardDialog. onClick
 * goes through DetailOperateBlockBottomPendantClickLancet to onCompleteDialogClose. That method
 * forwards the stored dialog and the clicked view to the block, so the block knows which dialog
 * instance is being closed.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantFinishRewardDialog;

final class DetailOperateBlockBottomPendantClickListener implements View.OnClickListener {
  private final DetailOperateBlock block;
  private final VideoPendantFinishRewardDialog bottomPendantView;

  DetailOperateBlockBottomPendantClickListener(DetailOperateBlock block,
      VideoPendantFinishRewardDialog bottomPendantView) {
    this.block = block;
    this.bottomPendantView = bottomPendantView;
  }

  public void onCompleteDialogClose(View v) {
    this.block.onCompleteDialogClose(bottomPendantView, v);
  }

  @Override
  public void onClick(View v) {
    DetailOperateBlockBottomPendantClickLancet.onClickView(this, v);
  }
}
