/*
 * Click listener fixing one position for a PoiCellCommentViewUnit. onClick hands itself to
 * PoiCellCommentPositionClickLancet, which calls back the twin method; that forwards the stored
 * position and the view to onClickDetail.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

final class PoiCellCommentPositionClickListener implements View.OnClickListener {
  private final PoiCellCommentViewUnit commentViewUnit;

  private final int position;

  PoiCellCommentPositionClickListener(PoiCellCommentViewUnit commentViewUnit, int position) {
    this.commentViewUnit = commentViewUnit;
    this.position = position;
  }

  public void PoiCellCommentViewUnit$$Lambda$2__onClick$___twin___(View view) {
    commentViewUnit.onClickDetail(position, view);
  }

  @Override
  public void onClick(View view) {
    PoiCellCommentPositionClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);

  }
}
