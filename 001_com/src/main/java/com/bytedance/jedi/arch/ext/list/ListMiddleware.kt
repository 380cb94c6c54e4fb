/*
 * Keeps a ListState substate in sync with two observable sources, one for refresh and one for
 * load-more. Each request stores Loading, then Success holding the raw page, or Fail. The merged
 * list, the payload and the emptiness flag are written in the same setSubstate. The prefetcher
 * turns reads near the end of the list into loadMore calls. subscribe pushes these substate fields
 * to an adapter and listeners for the subscriber's lifecycle.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Middleware
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.Success
import com.bytedance.jedi.arch.ext.list.differ.FetcherDelegate
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.arch.subscribeWithLifecycle
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Paged list kept in one [ListState] field of a view model's state: refresh replaces the list
 * through [refreshStrategy], loadMore merges the next page through [loadMoreStrategy]. A request of
 * a kind already in flight is not started twice; loadMore does nothing when the payload says no
 * more pages remain or when there is no [loadMoreBlock].
 */
class ListMiddleware<S : State, T, P : Payload>(
        private val actualRefresh: (S) -> Observable<Pair<List<T>, P?>>,
        private val loadMoreBlock: ((S) -> Observable<Pair<List<T>, P?>>)? = null,
        private val refreshStrategy: ListUpdateStrategy<T> = Replace(),
        private val loadMoreStrategy: ListUpdateStrategy<T> = Append()
) : Middleware<S, ListState<T, P>>(), JediListPrefetcher.Fetcher {

    /**
     * The delegate's loading flag prevents a second prefetch until onLoaded clears it, and a
     * failed load-more stops prefetching until one succeeds.
     */
    private val prefetcher = object : FetcherDelegate() {
        override fun actualLoad() = loadMore()

        override fun actualPrefetch(itemCountSupplier: (hasMoreItemCount: Int) -> Unit) {
            withSubstate {
                // The item count is reported only while more pages remain. With the default
                // threshold of 5 and 20 items, a read at index 15 or later calls loadMore.
                if (it.hasMore.value) itemCountSupplier(it.list.size)
            }
        }
    }

    override fun tryPrefetch(indexToPrefetch: Int) {
        prefetcher.tryPrefetch(indexToPrefetch)
    }

    fun refresh() {
        val state = viewModel.state
        // A refresh already in flight is not started again; the state is read once, and that same
        // state feeds actualRefresh.
        if (substate(state).refresh is Loading) return
        load(actualRefresh(state), refreshStrategy, true)
    }

    fun loadMore() {
        val block = loadMoreBlock ?: return
        val state = viewModel.state
        val sub = substate(state)
        // Stops when the payload side says no more pages remain, or when a load-more is already
        // running.
        if (!sub.hasMore.value || sub.loadMore is Loading) return
        load(block(state), loadMoreStrategy, false)
    }

    private fun load(source: Observable<Pair<List<T>, P?>>, strategy: ListUpdateStrategy<T>, isRefresh: Boolean) {
        // Loading is stored before subscribing, so a call made while this request runs sees it as
        // in flight.
        setSubstate { if (isRefresh) copy(refresh = Loading()) else copy(loadMore = Loading()) }
        // The request is owned by the view model and disposed of when it is cleared. Each page
        // emitted is merged on its own.
        viewModel.disposeOnClear(source.subscribe({ (page, payload) ->
            if (!isRefresh) prefetcher.onLoaded(page.size, null)
            setSubstate {
                val merged = strategy(list, page)
                val done: Async<List<T>> = Success(page)
                // A null payload keeps the previous one. Success holds only the new page, while
                // list holds the merged result. For example, with a concatenating strategy, [a, b]
                // plus [c] stores [a, b, c] and Success([c]).
                val next = copy(payload = payload ?: this.payload, list = merged, isEmpty = emptyFlag(this, merged))
                if (isRefresh) next.copy(refresh = done) else next.copy(loadMore = done)
            }
        }, { error ->
            if (!isRefresh) prefetcher.onLoaded(0, error)
            setSubstate { if (isRefresh) copy(refresh = Fail(error)) else copy(loadMore = Fail(error)) }
        }))
    }

    fun updateList(newList: List<T>) {
        setSubstate { copy(list = newList, isEmpty = emptyFlag(this, newList)) }
    }

    private fun emptyFlag(current: ListState<T, P>, newList: List<T>): DistinctBoolean =
            if (newList.isEmpty() == current.isEmpty.value) current.isEmpty else DistinctBoolean(newList.isEmpty())

    /**
     * Feeds the list to [adapter] and reports refresh, load-more, has-more and emptiness changes
     * to the subscriber's receiver, for as long as the subscriber's lifecycle lasts. With
     * [isRefresh] a refresh starts right away.
     */
    fun <RECEIVER : IReceiver> subscribe(
            subscriber: ISubscriber<out RECEIVER>,
            adapter: DiffableAdapter<T>? = null,
            isRefresh: Boolean = false,
            uniqueOnly: Boolean = subscriber.uniqueOnlyGlobal,
            refreshListener: ListListener<T, RECEIVER>? = null,
            loadMoreListener: ListListener<T, RECEIVER>? = null,
            onHasMoreChanged: ((receiver: RECEIVER, hasMore: Boolean) -> Unit)? = null,
            onEmptyChanged: ((receiver: RECEIVER, isEmpty: Boolean) -> Unit)? = null,
            onSubmitFinished: ((RECEIVER) -> Unit)? = null
    ): Disposable {
        val owner = subscriber.lifecycleOwnerHolder.lifecycleOwner
        // The receiver is fetched at each delivery rather than captured once.
        val receiver: () -> RECEIVER = { subscriber.receiverHolder.receiver }
        val model = viewModel
        val all = CompositeDisposable()
        // The list subscription is always made. With an adapter, onSubmitFinished waits for
        // submitList's callback; without one, it runs on each list change.
        all.add(subscribeWithLifecycle(owner, model, { substate(it).list }) { list ->
            if (adapter != null) {
                adapter.submitList(list) { onSubmitFinished?.invoke(receiver()) }
            } else {
                onSubmitFinished?.invoke(receiver())
            }
        })
        if (refreshListener != null) {
            all.add(subscribeWithLifecycle(owner, model, { substate(it).refresh }) { notify(it, refreshListener, receiver()) })
        }
        if (loadMoreListener != null) {
            all.add(subscribeWithLifecycle(owner, model, { substate(it).loadMore }) { notify(it, loadMoreListener, receiver()) })
        }
        if (onHasMoreChanged != null) {
            // hasMore is a DistinctBoolean compared by identity, so each newly stored instance
            // fires even when its value is the same.
            all.add(subscribeWithLifecycle(owner, model, { substate(it).hasMore }) { onHasMoreChanged(receiver(), it.value) })
        }
        if (onEmptyChanged != null) {
            all.add(subscribeWithLifecycle(owner, model, { substate(it).isEmpty }) { onEmptyChanged(receiver(), it.value) })
        }
        // Started after every subscription exists, so listeners see this refresh's Loading state.
        if (isRefresh) refresh()
        return all
    }

    private fun <RECEIVER> notify(async: Async<List<T>>, listener: ListListener<T, RECEIVER>, receiver: RECEIVER) {
        when (async) {
            is Loading -> listener.onLoading(receiver)
            is Fail -> listener.onError(receiver, async.error)
            is Success -> listener.onSuccess(receiver, async())
            else -> Unit
        }
    }
}
