/*
 * Holds a DetailOperateBlock, a VideoPendantOldUserDialog and a PendantReward, all fixed at
 * construction. A click goes through DetailOperateBlockNodeModelClickLancet to
 * onOldUserDialogJump, which passes the dialog, the reward and the clicked view to the block's
 * jump handler. The reward passed is always the one captured when the listener was built.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;
import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantOldUserDialog;

final class DetailOperateBlockNodeModelClickListener implements View.OnClickListener {
  private final DetailOperateBlock block;
  private final VideoPendantOldUserDialog nodeView;
  private final PendantReward pendantModel;

  DetailOperateBlockNodeModelClickListener(DetailOperateBlock block,
      VideoPendantOldUserDialog nodeView, PendantReward pendantModel) {
    this.block = block;
    this.nodeView = nodeView;
    this.pendantModel = pendantModel;
  }

  public void onOldUserDialogJump(View v) {
    this.block.onOldUserDialogJump(nodeView, pendantModel, v);
  }

  @Override
  public void onClick(View v) {
    DetailOperateBlockNodeModelClickLancet.onClickView(this, v);
  }
}
