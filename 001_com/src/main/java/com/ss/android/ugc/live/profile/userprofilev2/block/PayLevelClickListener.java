/*
 * Forwards clicks on the pay-level view to UserProfileLocationBlockV2.onClickPayLevelView. onClick
 * delegates to PayLevelClickLancet, which calls onClickTwin and then logs the click.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;

final class PayLevelClickListener implements View.OnClickListener {

    private final UserProfileLocationBlockV2 block;

    PayLevelClickListener(UserProfileLocationBlockV2 block) {
        this.block = block;
    }

    public void onClickTwin(final View view) {
       block.onClickPayLevelView(view);

    }

    @Override  public void onClick(View v){PayLevelClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v);}
}
