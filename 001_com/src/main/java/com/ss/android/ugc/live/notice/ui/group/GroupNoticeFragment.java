/*
 * A notification feed fragment that fetches one group's notices when its arguments hold a positive
 * GROUP_ID or REAL_GROUP_ID. Otherwise it falls back to the parent feed's default fetch.
 */
package com.ss.android.ugc.live.notice.ui.group;

import android.os.Bundle;

import com.ss.android.ugc.live.notice.ui.NotificationFeedFragment;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;

public class GroupNoticeFragment extends NotificationFeedFragment {
   public static GroupNoticeFragment newInstance() {
      return new GroupNoticeFragment();
   }

   @Override
   protected void fetchData(NotificationViewModel viewModel) {
      Bundle args = this.getArguments();
      if (args != null) {
         long groupId = args.getLong("GROUP_ID");
         long realGroupId = args.getLong("REAL_GROUP_ID", 0L);
         // Either id on its own is enough: GROUP_ID=0 with REAL_GROUP_ID=7 still fetches the
         // group, while both ids at 0 (or negative) fall through to super.
         if (groupId > 0L || realGroupId > 0L) {
            viewModel.fetchGroup(groupId, realGroupId);
            return;
         }
      }

      super.fetchData(viewModel);
   }
}
