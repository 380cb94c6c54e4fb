/*
 * Binds a DetailOperateBlock to one VideoPendantOldUserDialog. Clicks pass through
 * DetailOperateBlockNodeClickLancet into onOldUserDialogClose, which hands the stored dialog and
 * the clicked view to the block's close handler.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantOldUserDialog;

final class DetailOperateBlockNodeClickListener implements View.OnClickListener {
  private final DetailOperateBlock block;
  private final VideoPendantOldUserDialog nodeView;

  DetailOperateBlockNodeClickListener(DetailOperateBlock block,
      VideoPendantOldUserDialog nodeView) {
    this.block = block;
    this.nodeView = nodeView;
  }

  public void onOldUserDialogClose(View v) {
    this.block.onOldUserDialogClose(nodeView, v);
  }

  @Override
  public void onClick(View v) {
    DetailOperateBlockNodeClickLancet.onClickView(this, v);
  }
}
