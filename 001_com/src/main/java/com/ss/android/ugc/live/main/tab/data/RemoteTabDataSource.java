/*
 * Fetches the tab list from the server through the lazily created FeedTabApi. Every other
 * TabDataSource method throws, so this source serves only loadFeedTab, and reads by id and
 * persistence have to go to the local source.
 */
package com.ss.android.ugc.live.main.tab.data;

import com.ss.android.ugc.live.main.tab.NewUserUtil;
import com.ss.android.ugc.live.main.tab.api.FeedTabApi;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RemoteTabDataSource implements TabDataSource {
    private Lazy<FeedTabApi> feedTabApi;

    @Override
    public List<TabItem> getFeedTab() {
        throw new RuntimeException("do not support");
    }

    @Override
    public TabItem getFollowItem() {
        throw new RuntimeException("do not support");
    }

    @Override
    public long loadLastShowTabId() {
        throw new RuntimeException("do not support");
    }

    @Override
    public Observable<List<TabItem>> loadFeedTab() {
        // Both query values are read when loadFeedTab is called, not when the result is
        // subscribed: the bottom navigation setting, and 1 for a new user or 0 otherwise.
        int group = SettingKeys2.BOTTOM_NAVIGATION_AB.getValue();
        int newUser = NewUserUtil.INSTANCE.isNewUser() ? 1 : 0;
        // Lazy.get creates the api on its first call and returns the same instance afterwards. The
        // response is unwrapped to its data field; in RxJava 2 a null data value makes map signal
        // a NullPointerException error.
        return feedTabApi
                .get()
                .queryTab(group, newUser)
                .subscribeOn(Schedulers.io())
                .map(listResponse -> listResponse.data);
    }

    @Override
    public TabItem getItemById(long id) {
        throw new RuntimeException("do not support");
    }

    @Override
    public boolean saveFeedTab(List<TabItem> data) {
        throw new RuntimeException("do not support");
    }

    @Override
    public void saveLastShowTabId(long id) {
        throw new RuntimeException("do not support");
    }

    public RemoteTabDataSource(Lazy<FeedTabApi> feedTabApi) {
        this.feedTabApi = feedTabApi;
    }
}
