/*
 * Click listener for one recommended user that captures the block, the User and its RecommendUser2
 * at construction. onClick goes through WatchAllClickLancet, which calls the twin method below and
 * then logs the view click.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;

final class WatchAllRecUserClickListener implements View.OnClickListener {
   private final UserProfileWatchAllRecUserBlock$1 watchAllBlock;
   private final User user;
   private final RecommendUser2 recUserViewModel;

   WatchAllRecUserClickListener(UserProfileWatchAllRecUserBlock$1 watchAllBlock, User user, RecommendUser2 recUserViewModel) {
      this.watchAllBlock = watchAllBlock;
      this.user = user;
      this.recUserViewModel = recUserViewModel;
   }

   /**
    * Passes the captured user, recommendation data and clicked view to the block's onRecUserClick.
    */
   public void UserProfileWatchAllRecUserBlock$1$$Lambda$0__onClick$___twin___(View view) {
      this.watchAllBlock.onRecUserClick(this.user, this.recUserViewModel, view);
   }

   public void onClick(View view) {
      WatchAllClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
