/*
 * Binds a DetailOperateBlock, a VideoPendantFirstRewardDialog and a PendantReward given at
 * construction. onClick goes through DetailOperateBlockPendantModelClickLancet to
 * onFirstDialogJump, which passes those two objects and the clicked view to the block's own
 * onFirstDialogJump. Each listener therefore reports the reward it was built with.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;
import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantFirstRewardDialog;

final class DetailOperateBlockPendantModelClickListener implements View.OnClickListener {
  private final DetailOperateBlock block;
  private final VideoPendantFirstRewardDialog pendantView;
  private final PendantReward pendantModel;

  DetailOperateBlockPendantModelClickListener(DetailOperateBlock block,
      VideoPendantFirstRewardDialog pendantView, PendantReward pendantModel) {
    this.block = block;
    this.pendantView = pendantView;
    this.pendantModel = pendantModel;
  }

  public void onFirstDialogJump(View v) {
    this.block.onFirstDialogJump(pendantView, pendantModel, v);
  }

  @Override
  public void onClick(View v) {
    DetailOperateBlockPendantModelClickLancet.onClickView(this, v);
  }
}
