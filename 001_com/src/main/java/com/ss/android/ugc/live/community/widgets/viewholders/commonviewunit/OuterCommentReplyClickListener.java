/*
 * Click listener that binds a User to a CircleOuterCommentViewUnit. Clicks are routed through
 * OuterCommentReplyClickLancet, which runs onUserNameClick with that user and the view before the
 * click is logged.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;

final class OuterCommentReplyClickListener implements View.OnClickListener {
   private final CircleOuterCommentViewUnit commentViewUnit;
   private final User user;

   OuterCommentReplyClickListener(CircleOuterCommentViewUnit commentViewUnit, User user) {
      this.commentViewUnit = commentViewUnit;
      // The user is fixed when the listener is built, so every click reports this same user.
      this.user = user;
   }

   public void CircleOuterCommentViewUnit$$Lambda$1__onClick$___twin___(View view) {
      this.commentViewUnit.onUserNameClick(this.user, view);
   }

   @Override
   public void onClick(View view) {
      OuterCommentReplyClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
