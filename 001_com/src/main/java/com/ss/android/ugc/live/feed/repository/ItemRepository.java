/*
 * Common operations on a repository of feed items: lookup and deletion by id or by ItemMatcher,
 * applying a consumer to matching items, read marking and extra data. It extends
 * LifecycleObserver, so observe() can tie the repository to a LifecycleOwner.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.PagingListing;

import io.reactivex.functions.Consumer;

import java.util.List;

public interface ItemRepository<T extends FeedItem> extends LifecycleObserver {

    PagingListing<T> getListing();

    T getFeedItem(String groupId);

    void markRead(FeedItem item);

    Extra extra();

    boolean deleteItem(String groupId);

    T getFeedItem(ItemMatcher<T> itemMatcher);

    boolean deleteItem(ItemMatcher<T> itemMatcher);

    void observe(LifecycleOwner lifecycleOwner);

    void update(String debugTag);

    void clear();

    void handleItem(ItemMatcher<FeedItem> itemMatcher, Consumer<FeedItem> itemConsumer);

    List<T> getFeedItems();
}
