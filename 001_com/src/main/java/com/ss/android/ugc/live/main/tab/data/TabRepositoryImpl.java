/*
 * Combines a local and a remote TabDataSource. Plain reads and the last-tab id pass straight to
 * the local source, while getAndUpdateTabList emits the local list and then the server list once
 * it is saved locally. The feature checks resolve an id through getTabById, which looks in the
 * local source first and then in tabCache, filled by addSubItemTab.
 */
package com.ss.android.ugc.live.main.tab.data;

import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabRepositoryImpl implements TabRepository {
    private TabDataSource localSource;
    private TabDataSource remoteSource;
    /**
     * Created on the first addSubItemTab; a plain HashMap with no synchronization.
     */
    private Map<Long, TabItem> tabCache;

    @Override
    public Observable<List<TabItem>> getFeeTabList() {
        return localSource.loadFeedTab();
    }

    @Override
    public List<TabItem> getFeedTabList() {
        return localSource.getFeedTab();
    }

    @Override
    public TabItem getFollowItem() {
        return localSource.getFollowItem();
    }

    @Override
    public long getLastTabId() {
        return localSource.loadLastShowTabId();
    }

    // Emits the cached tabs first, then the remote tabs once they have been saved locally.
    @Override
    public Observable<List<TabItem>> getAndUpdateTabList() {
        // A local load error completes without emitting, so concat still moves on to the server
        // request instead of failing the whole stream.
        Observable<List<TabItem>> cacheValue = Observable.create(emitter -> localSource.loadFeedTab().subscribe(list -> {
            emitter.onNext(list);
            emitter.onComplete();
        }, throwable -> emitter.onComplete()));
        // When saveFeedTab returns false the mapper returns null, which RxJava 2 turns into an
        // error; the error handler just completes, so an unchanged or invalid server list gives no
        // second emission.
        Observable<List<TabItem>> serverValue = Observable.create(emitter -> remoteSource.loadFeedTab().map(list -> {
            boolean saved = localSource.saveFeedTab(list);
            return saved ? list : null;
        }).subscribe(list -> {
            emitter.onNext(list);
            emitter.onComplete();
        }, throwable -> emitter.onComplete()));
        // concat subscribes to serverValue only after cacheValue completes, so the network request
        // starts after the local load finishes.
        return Observable.concat(cacheValue, serverValue);
    }

    @Override
    public void storeLastTab(long id) {
        localSource.saveLastShowTabId(id);
    }

    @Override
    public boolean supportDisLike(long tabId) {
        TabItem item = getTabById(tabId);
        return item != null && item.getDislike() > 0;
    }

    @Override
    public boolean supportRepeatCheck(long tabId) {
        TabItem item = getTabById(tabId);
        return item != null && item.isVideoItem();
    }

    @Override
    public void addSubItemTab(final TabItem item) {
        if (tabCache == null) {
            tabCache = new HashMap<>();
        }
        tabCache.put(item.getId(), item);
    }

    @Override
    public TabItem getTabById(long id) {
        // The local source is checked first, so its item wins over a sub tab registered with the
        // same id.
        TabItem item = localSource.getItemById(id);
        if (item == null) {
            item = tabCache != null ? tabCache.get(id) : null;
        }
        return item;
    }

    @Override
    public boolean supportMarkRead(long id) {
        TabItem tabItem = getTabById(id);
        return tabItem != null && (tabItem.isVideoItem() || tabItem.isRecommendItem());
    }

    @Override
    public boolean supportScrollTop(long id) {
        boolean supportByVideo = SettingKeys2.FEED_ENABLE_SCROLL_TOP.getValue();
        TabItem tabItem = getTabById(id);
        supportByVideo = supportByVideo && tabItem != null && tabItem.isVideoItem();
        boolean supportByContent = false;
        // Any id above 1700 allows scroll-to-top whatever the setting: id 1701 gives true with the
        // setting off, while id 1700 needs the setting on and a video item.
        if (tabItem != null && tabItem.getId() > 1700) {
            supportByContent = true;
        }
        return supportByVideo || supportByContent;
    }

    public TabRepositoryImpl(@Local TabDataSource local, @Remote TabDataSource remote) {
        localSource = local;
        remoteSource = remote;
    }
}
