/*
 * Facade the tab screens use for the feed tab list, which is offered reactively by getFeeTabList
 * and synchronously by getFeedTabList. It also remembers the last shown tab, registers extra sub
 * tabs and answers per-tab feature questions by id.
 */
package com.ss.android.ugc.live.main.tab.data;

import com.ss.android.ugc.live.main.tab.model.TabItem;

import io.reactivex.Observable;

import java.util.List;

public interface TabRepository {
    Observable<List<TabItem>> getAndUpdateTabList();

    Observable<List<TabItem>> getFeeTabList();

    List<TabItem> getFeedTabList();

    TabItem getFollowItem();

    long getLastTabId();

    void storeLastTab(long id);

    boolean supportDisLike(long id);

    boolean supportRepeatCheck(long id);

    void addSubItemTab(TabItem item);

    TabItem getTabById(long id);

    boolean supportMarkRead(long id);

    boolean supportScrollTop(long id);
}
