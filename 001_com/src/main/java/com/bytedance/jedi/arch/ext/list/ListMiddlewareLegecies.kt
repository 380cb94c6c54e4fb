/*
 * Adapts Single-based fetchers into ListMiddleware values and keeps old type names as aliases of
 * ListMiddleware and ListState. Each middleware factory turns a fetch function into one that
 * returns an Observable of a list paired with a nullable payload, both computed from the same
 * response. The refresh and load-more strategies are passed through unchanged. Refresh is required
 * in all three factories, while load-more is optional in two of them.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.State
import io.reactivex.Single

@Deprecated(message = "use SingleListMiddleware")
inline fun <S : State, T> SimpleListMiddleware(
        noinline actualRefresh: (S) -> Single<List<T>>,
        noinline loadMore: ((S) -> Single<List<T>>)? = null,
        noinline listMapper: (List<T>) -> List<T> = { it },
        noinline payloadMapper: S.(List<T>) -> Payload? = { null },
        noinline refreshStrategy: (List<T>, List<T>) -> List<T> = Replace(),
        noinline loadMoreStrategy: (List<T>, List<T>) -> List<T> = Append()
): ListMiddleware<S, T, Payload> = ListMiddleware(
        { actualRefresh(it).toObservable().map { resp -> listMapper(resp) to payloadMapper(it, resp) } },
        loadMore?.let { loadMore -> { state: S -> loadMore(state).toObservable().map { resp -> listMapper(resp) to payloadMapper(state, resp) } } },
        refreshStrategy,
        loadMoreStrategy
)

@Deprecated(message = "use SingleListMiddleware")
inline fun <S : State, RESP, T> DefaultListMiddleware(
        noinline actualRefresh: (S) -> Single<RESP>,
        noinline actualLoadMore: (S) -> Single<RESP>,
        noinline listMapper: (RESP) -> List<T>,
        noinline payloadMapper: S.(RESP) -> Payload? = { null },
        noinline refreshStrategy: (List<T>, List<T>) -> List<T> = Replace(),
        noinline loadMoreStrategy: (List<T>, List<T>) -> List<T> = Append()
): ListMiddleware<S, T, Payload> = ListMiddleware(
        { actualRefresh(it).toObservable().map { resp -> listMapper(resp) to payloadMapper(it, resp) } },
        { actualLoadMore(it).toObservable().map { resp -> listMapper(resp) to payloadMapper(it, resp) } },
        refreshStrategy,
        loadMoreStrategy
)

@Deprecated(message = "use ListMiddleware with no listMapper and payloadMapper")
inline fun <S : State, RESP, T, P : Payload> ListMiddleware(
        noinline actualRefresh: (S) -> Single<RESP>,
        noinline loadMore: ((S) -> Single<RESP>)? = null,
        noinline listMapper: (RESP) -> List<T>,
        noinline payloadMapper: S.(RESP) -> P? = { null },
        noinline refreshStrategy: (List<T>, List<T>) -> List<T> = Replace(),
        noinline loadMoreStrategy: (List<T>, List<T>) -> List<T> = Append()
): ListMiddleware<S, T, P> = ListMiddleware(
        { actualRefresh(it).toObservable().map { resp -> listMapper(resp) to payloadMapper(it, resp) } },
        loadMore?.let { loadMore -> { state: S -> loadMore(state).toObservable().map { resp -> listMapper(resp) to payloadMapper(state, resp) } } },
        refreshStrategy,
        loadMoreStrategy
)


@Deprecated(message = "call constructor with unboxed boolean", replaceWith = ReplaceWith("Payload(hasMore.value,cursor)"))
inline fun Payload(hasMore: DistinctBoolean, cursor: Int = 0) = Payload(hasMore.value, cursor)

@Deprecated(message = "use CommonListState")
inline fun <T> SimpleListState(payload: Payload = Payload()) = ListState<T, Payload>(payload)

@Deprecated(message = "use CommonListState")
inline fun <RESP, T> DefaultListState(payload: Payload = Payload()) = ListState<T, Payload>(payload)

@Deprecated(message = "use SingleListMiddleware")
typealias DefaultJediListMiddleware<S, T> = ListMiddleware<S, T, Payload>

@Deprecated(message = "use CommonListState")
typealias DefaultJediListState<T> = ListState<T, Payload>

@Deprecated(message = "use SingleListMiddleware")
typealias DefaultListMiddleware<S, T> = ListMiddleware<S, T, Payload>

@Deprecated(message = "use CommonListState")
typealias DefaultListState<T> = ListState<T, Payload>

@Deprecated(message = "use ListMiddleware with no listMapper and payloadMapper")
typealias JediListMiddleware<S, T, P> = ListMiddleware<S, T, P>

@Deprecated(message = "use ListState")
typealias JediListState<T, P> = ListState<T, P>

@Deprecated(message = "use CommonListState")
typealias SimpleListState<T> = ListState<T, Payload>
