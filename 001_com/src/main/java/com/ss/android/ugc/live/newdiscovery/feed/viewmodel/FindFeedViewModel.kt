/*
 * Wraps a find-feed repository as a paging view model. startFetch asks the repository for a
 * listing, registers the listing's data with the paging base class, and mirrors the listing's
 * position stream into pos, so observers of pos() see each position the data source emits. The
 * bundle, the request parameters and the feed data key are passed straight through to the
 * repository.
 */
package com.ss.android.ugc.live.newdiscovery.feed.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Bundle

import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.newdiscovery.feed.repository.BaseFindFeedRepository

class FindFeedViewModel(val repository: BaseFindFeedRepository) : PagingViewModel<FeedItem>() {
    @JvmField
    var pos = MutableLiveData<Int>()

    /**
     * Returns the same object as the pos field, exposed as read-only LiveData.
     */
    fun pos(): LiveData<Int> {
        return pos
    }

    fun getFeedDataKey(): FeedDataKey {
        return repository.feedDataKey
    }

    fun startFetch() {
        val listing = repository.startFetch()
        // Forward position changes from the data source to this view model
        listing?.extra?.pos?.observeForever(object : Observer<Int> {
            override fun onChanged(t: Int?) {
                pos.setValue(t)
            }
        })
        listing?.data
        register(listing!!.data)
    }

    fun setBundle(bundle: Bundle?) {
        repository.setBundle(bundle)
    }

    fun initRequestParams(tabId: Long?, title: String?, titleKey: String?) {
        repository.initRequestParam(tabId, title, titleKey)
    }
}
