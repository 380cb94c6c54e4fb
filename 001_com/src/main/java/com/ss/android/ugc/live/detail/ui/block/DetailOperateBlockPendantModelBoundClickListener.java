/*
 * Keeps a DetailOperateBlock, a VideoPendantFinishRewardDialog and a PendantReward, all fixed at
 * construction. Clicks travel through DetailOperateBlockPendantModelBoundClickLancet to
 * onCompleteDialogJump. That method forwards the dialog, the reward and the clicked view to the
 * block's onCompleteDialogJump, so a listener built for one reward always reports that reward.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;
import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantFinishRewardDialog;

final class DetailOperateBlockPendantModelBoundClickListener implements View.OnClickListener {
  private final DetailOperateBlock block;
  private final VideoPendantFinishRewardDialog bottomPendantView;
  private final PendantReward pendantModel;

  DetailOperateBlockPendantModelBoundClickListener(DetailOperateBlock block,
      VideoPendantFinishRewardDialog bottomPendantView, PendantReward pendantModel) {
    this.block = block;
    this.bottomPendantView = bottomPendantView;
    this.pendantModel = pendantModel;
  }

  public void onCompleteDialogJump(View v) {
    this.block.onCompleteDialogJump(bottomPendantView, pendantModel, v);
  }

  @Override
  public void onClick(View v) {
    DetailOperateBlockPendantModelBoundClickLancet.onClickView(this, v);
  }
}
