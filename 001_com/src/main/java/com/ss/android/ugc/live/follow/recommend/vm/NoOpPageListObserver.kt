/*
 * Page-list observer that ignores every change; the history adapter uses it to attach an observer
 * only briefly.
 */
package com.ss.android.ugc.live.follow.recommend.vm

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import com.ss.android.ugc.core.model.feed.FeedItem

internal object NoOpPageListObserver : Observer<PagedList<FeedItem>>{
    override fun onChanged(t: PagedList<FeedItem>?) {

    }
}
