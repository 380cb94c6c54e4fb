/*
 * Click listener for one recommended user, holding the owner, the user and the RecommendUser2 it
 * was built with. onClick goes through AboutRecClickLancet, which calls onRecUserClick before
 * logging, so the user is opened first and the click is logged afterwards.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;

final class AboutRecUserClickListener implements android.view.View.OnClickListener
{

    private final UserProfileAboutRecBlock$1 owner;
    private final User user;
    private final RecommendUser2 callback;

    AboutRecUserClickListener(UserProfileAboutRecBlock$1 owner, User user, RecommendUser2 callback)
    {
        this.owner = owner;
        this.user = user;
        this.callback = callback;
    }

    /**
     * Passes the captured user and RecommendUser2, plus the clicked view, to the owner's
     * openRecUser.
     */
    public void onRecUserClick(View view)
    {
        owner.openRecUser(user, callback, view);
    }

	@Override
	public void onClick(View view) {
        //插入打点操作
		AboutRecClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
	}
}
