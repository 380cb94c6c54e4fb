/*
 * Click listener that opens a user's profile from a followed live cell, using the view holder,
 * user and room fixed at construction. onClick routes through FollowLiveRoomClickLancet, which
 * calls the handler method and then logs the click. Calling the handler method directly opens the
 * profile without any logging.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.live.model.Room;

final class FollowLiveRoomClickListener implements View.OnClickListener {
    private final IUser user;
    private final FollowLiveViewHolder viewHolder;
    private final Room room;

    FollowLiveRoomClickListener(FollowLiveViewHolder viewHolder, IUser user, Room room) {
        this.viewHolder = viewHolder;
        this.user = user;
        this.room = room;
    }

    public void FollowLiveViewHolder$$Lambda$6__onClick$___twin___(View v) {
        viewHolder.openUserProfile(user, room, v);
    }


    @Override
    public void onClick(View view) {
        FollowLiveRoomClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
    }
}
