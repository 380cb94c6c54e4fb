/*
 * Extension functions on JediCommentViewModel that forward load-more, refresh and subscription
 * calls to its feedListMiddleware. Callers can drive and observe the comment feed list without
 * reaching the middleware themselves.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.ext.list.DiffableAdapter
import com.bytedance.jedi.arch.ext.list.ListListener
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

fun JediCommentViewModel.feedListLoadMore() {
    feedListMiddleware.loadMore()
}

fun JediCommentViewModel.feedListRefresh() {
    feedListMiddleware.refresh()
}

/**
 * Passes every argument to the middleware unchanged and in the same order. uniqueOnly defaults to
 * the subscriber's global setting, and the adapter, both listeners and all three callbacks are
 * optional and default to null.
 */
fun <RECEIVER : IReceiver> JediCommentViewModel.feedListSubscribe(
    subscriber: ISubscriber<out RECEIVER>,
    adapter: DiffableAdapter<DetailCommentItem>? = null,
    isRefresh: Boolean = false,
    uniqueOnly: Boolean = subscriber.getUniqueOnlyGlobal(),
    listener: ListListener<DetailCommentItem, RECEIVER>? = null,
    secondListener: ListListener<DetailCommentItem, RECEIVER>? = null,
    onRefreshChanged: ((receiver: RECEIVER, isRefresh: Boolean) -> Unit)? = null,
    onLoadMoreChanged: ((receiver: RECEIVER, isRefresh: Boolean) -> Unit)? = null,
    callback: ((RECEIVER) -> Unit)? = null
) {
    feedListMiddleware.subscribe(
        subscriber,
        adapter,
        isRefresh,
        uniqueOnly,
        listener,
        secondListener,
        onRefreshChanged,
        onLoadMoreChanged,
        callback
    )
}
