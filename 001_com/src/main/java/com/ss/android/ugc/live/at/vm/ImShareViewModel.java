/*
 * Starts the IM share list at most once per view model, and only for a logged-in user.
 * International builds query the recent user source with argument 0; other builds query the share
 * list from the at-friend source. The started flag is set before querying, so later calls do
 * nothing even if the first query fails. A call made while logged out leaves the flag unset, which
 * allows a retry after login.
 */
package com.ss.android.ugc.live.at.vm;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

public class ImShareViewModel extends PagingViewModel<AtUserModel> {
    private AtFriendDataSource shareRepository;
    private RecentAtUserDataSource shareListRepository;
    private IUserCenter userCenter;
    private boolean started;

    public void start() {
        if (this.userCenter.isLogin() && !this.started) {
            this.started = true;
            if (AppConfig2.IS_I18N) {
                this.register(this.shareListRepository.query(0));
            } else {
                this.register(this.shareRepository.queryImShareList());
            }

        }
    }

    public ImShareViewModel(AtFriendDataSource shareRepository, RecentAtUserDataSource shareListRepository, IUserCenter userCenter) {
        this.shareRepository = shareRepository;
        this.shareListRepository = shareListRepository;
        this.userCenter = userCenter;
    }
}
