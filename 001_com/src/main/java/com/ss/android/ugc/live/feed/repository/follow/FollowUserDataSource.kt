/*
 * Walks a paged feed of follow entries user by user, starting from the user whose videos include
 * mediaId, and exposes the walk as RxJava observables. A PagedList callback and a hasMore observer
 * both push into followFeedPagedListChangedObserver, which wakes any lookup waiting for data or
 * for the next page. next() first picks the matching user and then each following FollowUserItem,
 * while query() stores each result as cursor and updates hasMore. The observers registered forever
 * in init stay attached until clear() is called.
 */
package com.ss.android.ugc.live.feed.repository.follow

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.tools.utils.NoOpPagedListCallback

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FollowUserDataSource(val mediaId: Long, val listing: PagingListing<FeedItem>) {
    companion object {
        var TAG = "UserDataSource"
    }

    var cursor: FeedItem? = null
        private set
    var hasMore = true
        private set
    private val pageListObserver: Observer<PagedList<FeedItem>>
    private val hasMoreObserver: Observer<Boolean>
    /**
     * Emits 0 when items are inserted into the page list or when loading reports no more pages;
     * only the signal matters, not the value.
     */
    var followFeedPagedListChangedObserver = PublishSubject.create<Int>()
    val followFeedPagedListCallback: PagedList.Callback = object : NoOpPagedListCallback() {
        override fun onInserted(position: Int, count: Int) {
            followFeedPagedListChangedObserver.onNext(0)
        }
    }

    init {
        pageListObserver = object : Observer<PagedList<FeedItem>> {
            override fun onChanged(it: PagedList<FeedItem>?) {
                // Removing before adding keeps the callback from being registered twice when the
                // same PagedList is delivered again.
                it?.removeWeakCallback(followFeedPagedListCallback)
                it?.addWeakCallback(null, followFeedPagedListCallback)
            }
        }
        hasMoreObserver = object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // Both null and true are ignored; false lets waiters re-check the list once no
                // further pages will arrive.
                if (it == false) {
                    followFeedPagedListChangedObserver.onNext(0)
                }
            }
        }
        // An existing list gets the callback directly; otherwise the observer attaches it to each
        // list delivered later.
        if (listing.pageList.value == null) {
            listing.pageList.observeForever(pageListObserver)
        } else {
            listing.pageList.value?.addWeakCallback(null, followFeedPagedListCallback)
        }
        listing.hasMore().observeForever(hasMoreObserver)
    }

    fun hasMore(): Boolean {
        return hasMore
    }

    fun clear() {
        listing.hasMore().removeObserver(hasMoreObserver)
        listing.pageList.removeObserver(pageListObserver)
    }

    fun query(): Observable<FeedItem> {
        return next().doOnNext {
            cursor = it
            // The walk ends once it yields the EMPTY_FOLLOW_USER_ITEM placeholder, which is
            // compared by identity.
            hasMore = cursor != null && cursor?.item !== FollowVideoFeedRepository.EMPTY_FOLLOW_USER_ITEM
        }.flatMap {
            Observable.just(it)
        }
    }

    fun getValidUsers(): Observable<List<FollowUserItem>> {
        // Emits once at once and again on every change signal, each time rebuilding the list of
        // user items that have videos, starting at the first one that holds mediaId. With users A,
        // B, C and mediaId in B the result is [B, C]; if no user holds it, the result is empty.
        return Observable.merge(Observable.just(0L), followFeedPagedListChangedObserver.map { 0L })
                .map {
                     listing.pageList.value?.asSequence()
                            ?.filter { it.item is FollowUserItem && (it.item as FollowUserItem).items.any() }
                            ?.map { it.item as FollowUserItem }
                            ?.dropWhile { itUser -> !itUser.items.any { it.id == mediaId } }
                            ?.toList() ?: listOf<FollowUserItem>()
                }
    }

    fun next(): Observable<FeedItem> {
        return if (listing.pageList.value == null || listing.pageList.value.isNullOrEmpty()) {
            // The emptiness check is repeated at subscription; if the list is still empty, it
            // waits for one change signal and calls next() again.
            Observable.just(1).flatMap {
                if (listing.pageList.value == null || listing.pageList.value.isNullOrEmpty()) {
                    followFeedPagedListChangedObserver
                            .first(0).toObservable()
                            .flatMap {
                                next()
                            }
                } else {
                    // Data arrived between the call and the subscription, so the current cursor is
                    // emitted again.
                    cursor?.run { Observable.just(this) }
                }
            }
        } else if (cursor == null) {
            // First step: the first user item with videos that contains mediaId, or a type 2
            // placeholder that makes query() end the walk.
            Observable.just(listing.pageList.value?.asSequence()
                    ?.filter { it.item is FollowUserItem && (it.item as FollowUserItem).items.any() }
                    ?.find { (it.item as FollowUserItem).items.any { it.id == mediaId } }
                    ?: FeedItem.create(
                            2,
                            FollowVideoFeedRepository.EMPTY_FOLLOW_USER_ITEM
                    ))
        } else {
            getNextUserItem(cursor!!)
        }
    }

    /**
     * 获取本地缓存下一个用户的video数据
     */
    fun getLocalNextUserItem(item: FeedItem?): FeedItem? {
        val value = listing.pageList.value ?: return null
        // If item is not in the list, indexOf gives -1 and the scan starts at index 0.
        val currentIndex = value.indexOf(item)
        var nextIndex = currentIndex
        var nextUserItem: FeedItem? = null
        while (true) {
            nextIndex++
            if (nextIndex >= value.size) return null
            // Asks paging to load near each visited index so that later pages get fetched, and
            // retry re-attempts a failed load.
            value.loadAround(nextIndex)
            listing.retry()
            nextUserItem = value[nextIndex]
            if (nextUserItem?.item is FollowUserItem) break
        }
        return nextUserItem
    }

    fun getPreUserItem(item: FeedItem): FeedItem? {
        val value = listing.pageList.value ?: return null
        // Mirrors the forward scan without loading; a missing item gives -1, so the scan returns
        // null at once.
        val currentIndex = value.indexOf(item)
        var nextIndex = currentIndex
        var nextUserItem: FeedItem? = null
        while (true) {
            nextIndex--
            if (nextIndex < 0) return null
            nextUserItem = value[nextIndex]
            if (nextUserItem?.item is FollowUserItem) break
        }
        return nextUserItem
    }

    /**
     * 获取下一个用户的video数据
     */
    fun getNextUserItem(item: FeedItem): Observable<FeedItem> {
        if (listing.pageList.value != null) {
            var nextUserItem = getLocalNextUserItem(item)
            nextUserItem?.run { Observable.just(this) }?.let { return it }
            // Nothing local, but more pages are expected: wait for the next change signal and scan
            // once more.
            if (listing.hasMore().value == true) {
                return followFeedPagedListChangedObserver.firstElement()
                        .toObservable()
                        .flatMap {
                            Observable.just(getLocalNextUserItem(item))
                        }
            }
        }
        // No list, or no more pages: emit the placeholder that ends the walk.
        return Observable.just(FeedItem.create(2, FollowVideoFeedRepository.EMPTY_FOLLOW_USER_ITEM))
    }
}
