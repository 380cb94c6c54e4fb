/*
 * View model that starts the share-target list load for a signed-in user and picks the source by
 * build. When AppConfig2.IS_I18N is set it uses RecentContactsRepository.query(type); otherwise it
 * uses ImShareDataSource.queryImShareList(), which ignores type. The setters must run before
 * start, because start reads userCenter and one of the repositories.
 */
package com.ss.android.chat.at.viewmodel;

import com.ss.android.chat.at.mention.ImShareDataSource;
import com.ss.android.chat.at.mention.RecentContactsRepository;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase;
import com.ss.android.ugc.live.at.model.AtUserModel;

public class ImShareViewModel extends ImShareViewModelBase<AtUserModel> {

    private ImShareDataSource imShareRepository;
    private RecentContactsRepository recentContactsRepository;
    private IUserCenter userCenter;

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setImShareRepository(ImShareDataSource imShareRepository) {
        this.imShareRepository = imShareRepository;
    }

    public void setRecentContactsRepository(RecentContactsRepository recentContactsRepository) {
        this.recentContactsRepository = recentContactsRepository;
    }

    public void setUserCenter(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void start(int type) {
        // A signed-out user gets no load at all, and nothing is registered.
        if (userCenter.isLogin()) {
            if (AppConfig2.IS_I18N) {
                register(recentContactsRepository.query(type));
            } else {
                register(imShareRepository.queryImShareList());
            }
        }
    }
}
