/*
 * Loads the feed tab list from TabRepository, picks the tab with id 17, and publishes its sub-tabs
 * through LiveData. start must be called before anything is posted. Repository errors are
 * swallowed, and if no tab matches nothing is posted.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.List;

public class NavDiscoveryTabViewModel extends RxViewModel {
    private MutableLiveData<List<TabItem>> tabs = new MutableLiveData<>();
    private TabRepository tabRepository;

    public LiveData<List<TabItem>> discoveryTab() {
        return tabs;
    }

    public void start() {
            // Each call adds another subscription, registered with the RxViewModel base.
            register(tabRepository.getFeeTabList().subscribe(list -> {
                TabItem discoveryItem = null;
                for (TabItem tabItem : list) {
                    // 17 is the id of the discovery tab
                    if (tabItem.getId() == 17L) {
                        discoveryItem = tabItem;
                        break;
                    }
                }
                if (discoveryItem != null) {
                    // postValue lets the emission come from any thread; observers receive it on
                    // the main thread.
                    tabs.postValue(discoveryItem.getSubTabs());
                }
            }, NoOpErrorConsumer.INSTANCE));
    }

    public NavDiscoveryTabViewModel(TabRepository tabRepository) {
        this.tabRepository = tabRepository;
    }
}
