/*
 * Gives the follow tab screen its TabItem, looked up once through the repository and kept in the
 * view model. A null result is not cached, so the lookup repeats until an item is found.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

public class FollowTabViewModel extends RxViewModel {
    private TabRepository tabRepository;
    private TabItem itemTabCache;

    public TabItem itemTab() {
        if (itemTabCache == null) {
            itemTabCache = tabRepository.getFollowItem();
        }
        return itemTabCache;
    }

    public FollowTabViewModel(TabRepository tabRepository) {
        this.tabRepository = tabRepository;
    }
}
