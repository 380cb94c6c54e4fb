/*
 * Click listener for a CircleOuterCommentViewUnit that captures no item data. Each click passes
 * through OuterCommentClickLancet, which calls onClickComment with the view and then logs it.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

final class OuterCommentClickListener implements View.OnClickListener {
   private final CircleOuterCommentViewUnit commentViewUnit;

   OuterCommentClickListener(CircleOuterCommentViewUnit commentViewUnit) {
      this.commentViewUnit = commentViewUnit;
   }

   public void CircleOuterCommentViewUnit$$Lambda$2__onClick$___twin___(View view) {
      this.commentViewUnit.onClickComment(view);
   }

   @Override
   public void onClick(View view) {
      OuterCommentClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
