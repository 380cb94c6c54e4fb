/*
 * Click listener for the rocket fans-group area of a UserRocketFansGroupBlock. onClick goes
 * through ClickViewLancet, which calls onGroupClick, forwarding the view to the block, and then
 * logs the click.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

final class UserRocketFansGroupBlockClickListener implements android.view.View.OnClickListener
{

    private final UserRocketFansGroupBlock block;

    UserRocketFansGroupBlockClickListener(UserRocketFansGroupBlock block)
    {
        this.block = block;
    }

    public void onGroupClick(View view)
    {
        block.onGroupClick(view);
    }

	@Override
	public void onClick(View view) {
		ClickViewLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
	}
}
