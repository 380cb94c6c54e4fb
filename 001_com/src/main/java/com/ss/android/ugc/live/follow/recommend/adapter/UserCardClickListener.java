/*
 * Click listener created on each card bind in FollowRecUserListHolder.RecommendUserAdapter. It
 * holds that adapter, the card's user and its RecommendUser2. onClick goes through
 * UserCardClickLancet so the tap reaches the twin method, which calls onCardClick with the
 * captured values.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;

final class UserCardClickListener implements View.OnClickListener{
    private final FollowRecUserListHolder.RecommendUserAdapter outer;
    private final User user;
    private final RecommendUser2 card;

    UserCardClickListener(FollowRecUserListHolder.RecommendUserAdapter outer, User user, RecommendUser2 card) {
        this.outer = outer;
        this.user = user;
        this.card = card;
    }

    public void FollowRecUserListHolder$1$$Lambda$0__onClick$___twin___(View v) {
        this.outer.onCardClick(this.user, this.card, v);
    }

    @Override
    public void onClick(View view) {
        UserCardClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
