/*
 * View click listener that remembers one block and one user; onClick hands off to
 * ToutiaoVClickLancet, which calls back into the twin method below and then logs the click.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;

final class ToutiaoVBlockClickListener implements View.OnClickListener {
   private final UserProfileToutiaoVBlock toutiaoVBlock;
   private final IUser user;

   ToutiaoVBlockClickListener(UserProfileToutiaoVBlock toutiaoVBlock, IUser user) {
      this.toutiaoVBlock = toutiaoVBlock;
      this.user = user;
   }

   /**
    * Does the real click work: asks the block to open the Toutiao schema for the user captured at
    * construction.
    */
   public void UserProfileToutiaoVBlock$$Lambda$1__onClick$___twin___(View view) {
      this.toutiaoVBlock.openToutiaoSchema(this.user, view);
   }

   public void onClick(View view) {
      ToutiaoVClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
