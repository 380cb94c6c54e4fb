/*
 * Click listener that dislikes one recommended user. It keeps the owner, the user, the list
 * holding that user and a RecommendUser2. onClick goes through AboutRecUserListClickLancet, which
 * runs onDislikeClick before logging the click.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;

import java.util.List;

final class AboutRecUserListClickListener implements android.view.View.OnClickListener
{

    private final UserProfileAboutRecBlock$1 owner;
    private final User user;
    /**
     * Raw List, passed to the owner unchanged with no element type checked.
     */
    private final List users;
    private final RecommendUser2 callback;

    AboutRecUserListClickListener(UserProfileAboutRecBlock$1 owner, User user, List users, RecommendUser2 callback)
    {
        this.owner = owner;
        this.user = user;
        this.users = users;
        this.callback = callback;
    }

    /**
     * Hands the user, the list, the RecommendUser2 and the clicked view to the owner's
     * dislikeRecUser.
     */
    public void onDislikeClick(View view)
    {
        owner.dislikeRecUser(user, users, callback, view);
    }

	@Override
	public void onClick(View view) {
		AboutRecUserListClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
	}
}
