/*
 * Click listener that captures a user and room; onClick goes through LiveCoverClickLancet, which
 * calls handleClick to pass both to LiveCoverInfoView.onOwnerClick and then logs the click.
 */
package com.ss.android.ugc.live.feed.ui;

import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.live.model.Room;

final class LiveCoverClickListener implements View.OnClickListener {
   private final IUser user;
   private final Room room;

   LiveCoverClickListener(IUser user, Room room) {
      this.user = user;
      this.room = room;
   }

   public void handleClick(View v) {
      LiveCoverInfoView.onOwnerClick(this.user, this.room, v);
   }

   @Override
   public void onClick(View v) {
      LiveCoverClickLancet.onClickView(this, v);
   }
}
