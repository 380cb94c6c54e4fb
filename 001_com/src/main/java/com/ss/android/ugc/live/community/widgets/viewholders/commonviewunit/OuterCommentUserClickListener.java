/*
 * Click listener that captures a User for a CircleOuterCommentViewUnit. Clicks go through
 * OuterCommentUserClickLancet, which calls onUserAvatarClick with that user and the view and then
 * logs the click.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;

final class OuterCommentUserClickListener implements View.OnClickListener {
   private final CircleOuterCommentViewUnit commentViewUnit;
   private final User user;

   OuterCommentUserClickListener(CircleOuterCommentViewUnit commentViewUnit, User user) {
      this.commentViewUnit = commentViewUnit;
      // The user is set once here and used for every click.
      this.user = user;
   }

   public void CircleOuterCommentViewUnit$$Lambda$0__onClick$___twin___(View view) {
      this.commentViewUnit.onUserAvatarClick(this.user, view);
   }

   @Override
   public void onClick(View view) {
      OuterCommentUserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
