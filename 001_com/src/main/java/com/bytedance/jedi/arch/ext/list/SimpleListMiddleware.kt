/*
 * Builds ListMiddleware instances from simpler loaders, so callers do not have to produce payloads
 * or Observables themselves. The NonPayload builders pair each loaded list with a null payload.
 * The Single builders turn each Single into an Observable before passing it on. Every builder
 * defaults to Replace on refresh and Append on load more.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.State
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Creates a ListState typed on Payload, starting from a fresh Payload unless one is passed in.
 */
fun <T> CommonListState(payload: Payload = Payload()) = ListState<T, Payload>(payload)

/**
 * Works with Observable loaders that return only lists.
 */
fun <S : State, T> NonPayloadCommonListMiddleware(
        actualRefresh: S.() -> Observable<List<T>>,
        loadMoreBlock: (S.() -> Observable<List<T>>)? = null,
        refreshStrategy: ListUpdateStrategy<T> = Replace(),
        loadMoreStrategy: ListUpdateStrategy<T> = Append()
): ListMiddleware<S, T, Payload> {
    // When loadMoreBlock is null, let yields null, so no load-more function is built.
    return ListMiddleware(
            { state: S -> actualRefresh(state).map(CommonRefreshPair<T>()) },
            loadMoreBlock?.let {
                { state: S -> loadMoreBlock(state).map(CommonLoadMorePair<T>()) }
            },
            refreshStrategy,
            loadMoreStrategy
    )
}

/**
 * Each Single list is first paired with a null payload and then converted to an Observable; the
 * load-more lambda is composed in those same two steps.
 */
fun <S : State, T> NonPayloadSingleListMiddleware(
        actualRefresh: S.() -> Single<List<T>>,
        loadMoreBlock: (S.() -> Single<List<T>>)? = null,
        refreshStrategy: ListUpdateStrategy<T> = Replace(),
        loadMoreStrategy: ListUpdateStrategy<T> = Append()
): ListMiddleware<S, T, Payload> = ListMiddleware(
        actualRefresh = {
            actualRefresh(it).map(SingleRefreshPair<T>()).toObservable()
        },
        loadMoreBlock = loadMoreBlock?.let {
            { state: S -> loadMoreBlock(state).map(SingleLoadMorePair<T>()) }.run {
                { state: S -> this.invoke(state).toObservable() }
            }
        },
        refreshStrategy = refreshStrategy,
        loadMoreStrategy = loadMoreStrategy)


/**
 * List Middleware Helper for Single
 */
fun <S : State, T> SingleListMiddleware(
            actualRefresh: S.() -> Single<Pair<List<T>, Payload?>>,
            loadMoreBlock: (S.() -> Single<Pair<List<T>, Payload?>>)? = null,
            refreshStrategy: ListUpdateStrategy<T> = Replace(),
            loadMoreStrategy: ListUpdateStrategy<T> = Append()): ListMiddleware<S, T, Payload> =
        ListMiddleware(
                { state: S -> actualRefresh(state).toObservable() },
                loadMoreBlock?.let { { state: S -> loadMoreBlock(state).toObservable() } },
                refreshStrategy,
                loadMoreStrategy)
