/*
 * Click listener fixed to one User. onClick hands itself to PoiCellCommentUserClickLancet, which
 * calls back the twin method; that passes the stored user and view to
 * commentViewUnit.onClickAvatar, the same user on every click.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;

final class PoiCellCommentUserClickListener implements View.OnClickListener {
  private final PoiCellCommentViewUnit commentViewUnit;

  private final User user;

  PoiCellCommentUserClickListener(PoiCellCommentViewUnit commentViewUnit, User user) {
    this.commentViewUnit = commentViewUnit;
    this.user = user;
  }

  public void PoiCellCommentViewUnit$$Lambda$1__onClick$___twin___(View view) {
    commentViewUnit.onClickAvatar(user, view);
  }

  @Override
  public void onClick(View view) {
    PoiCellCommentUserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);

  }
}
