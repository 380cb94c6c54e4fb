/*
 * Holds the paged list for the circle filter feed and handles keep and hide on single items.
 * keepItem and hideItem each send a repository request with the media id and circle id. On
 * success, the matching row is removed from the current listing by media id, and hide also
 * publishes the item on dataCenter.deleteObservable. A failed request is posted to a private
 * MutableLiveData, which observers can read only through the operationException view.
 */
package com.ss.android.ugc.live.community.filter.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterRepository
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import io.reactivex.functions.Consumer

class CircleFeedFilterViewModel(private val repository: CircleFeedFilterRepository, val dataCenter: CommunityMediaRepository) : PagingViewModel<CommunityFeedItem>() {
    /**
     * Only failures from keepItem and hideItem are posted here.
     */
    private val operationExceptionData = MutableLiveData<Throwable>()

    val operationException: LiveData<Throwable>
        get() = operationExceptionData

    fun getBadItemsList(circleId: Long) {
        register(repository.getBadItemsList(circleId))
    }

    /**
     * Does nothing when no listing exists yet. The matcher compares media ids, so items without
     * media never match.
     */
    fun removeItemFromList(mediaId: Long) {
        val listing = listing()
        if (listing != null) {
            remove(listing.find(ItemMatcher<CommunityFeedItem> {
                return@ItemMatcher it.media != null && it.media.id == mediaId
            }))
        }
    }

    fun keepItem(feedItem: CommunityFeedItem) {
        val media = feedItem.media
        if (media != null) {
            val circle = media.circle
            // When the media has no circle, circle id 0 is sent.
            val circleId = circle?.id ?: 0L
            register(repository.keepItem(media.id, circleId)
                    .subscribe(KeepItemConsumer(media, this), Consumer<Throwable> { throwable ->
                        operationExceptionData.value = throwable
                    }))

        }
    }

    fun hideItem(feedItem: CommunityFeedItem, reason: String) {
        val media = feedItem.media
        if (media != null) {
            val circle = media.circle
            val circleId = circle?.id ?: 0L
            register(repository.hideItem(media.id, circleId,  reason)
                    .subscribe(HideItemConsumer(media, this, reason, feedItem), Consumer<Throwable> { throwable ->
                        operationExceptionData.value = throwable
                    }))

        }
    }

    /**
     * Ignores the value the request emits; success alone removes the kept row.
     */
    private class KeepItemConsumer(private val media: Media,
                                   private val model: CircleFeedFilterViewModel) : Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(o: Any) {
            model.removeItemFromList(media.id)
        }
    }

    private class HideItemConsumer(private val media: Media,
                                   private val model: CircleFeedFilterViewModel, private val reason: String,private val feedItem: CommunityFeedItem) : Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(o: Any) {
            // The item is published on deleteObservable before the local row is removed, so other
            // subscribers of the data center learn of the hide.
            model.dataCenter.deleteObservable.onNext(feedItem)
            model.removeItemFromList(media.id)
        }
    }

}
