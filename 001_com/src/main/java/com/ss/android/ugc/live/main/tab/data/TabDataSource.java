/*
 * Contract shared by the local and remote tab sources: synchronous and reactive reads of the tab
 * list, lookups by id, and saving the list and the last shown tab id. Implementations may support
 * only part of it; the remote one throws for everything except loadFeedTab.
 */
package com.ss.android.ugc.live.main.tab.data;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import io.reactivex.Observable;

import java.util.List;

public interface TabDataSource {
    /**
     * 可以获取到源数据或默认数据
     */
    List<TabItem> getFeedTab();

    Observable<List<TabItem>> loadFeedTab();

    long loadLastShowTabId();

    TabItem getFollowItem();

    TabItem getItemById(long id);

    boolean saveFeedTab(List<TabItem> data);

    void saveLastShowTabId(long id);
}
