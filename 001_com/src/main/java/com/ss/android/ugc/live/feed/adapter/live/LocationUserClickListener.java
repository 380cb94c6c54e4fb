/*
 * Click listener that captures a LocationLiveViewHolder1 with a user and a room and passes them,
 * with the clicked view, to the holder's openUserProfile.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.live.model.Room;

final class LocationUserClickListener implements View.OnClickListener {
    private final LocationLiveViewHolder1 holder;
    private final IUser user;
    private final Room room;

    LocationUserClickListener(LocationLiveViewHolder1 holder, IUser user, Room room) {
        this.holder = holder;
        this.user = user;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        // Goes through LocationUserClickLancet, which runs the method below and then logs the
        // click with ActionLogger.
        LocationUserClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    public void LocationLiveViewHolder1$$Lambda$2__onClick$___twin___(View view) {
        this.holder.openUserProfile(this.user, this.room, view);
    }
}
