/*
 * Keeps a paged list in a ListState. refresh and loadMore each run an Observable supplied by a
 * subclass or a caller, merge the fetched page into the current list with a strategy function, and
 * record Loading, Success or Fail in separate refresh and loadMore fields. A result replaces the
 * payload only when it carries one, and the emptiness flag is recomputed after every list change.
 * Index and predicate edits read the state with withState, build a new list copy and pass it to
 * updateList, which writes it through setState. A lazily created prefetcher is driven by
 * tryPrefetch and is told the size or error of each load-more result.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher

import io.reactivex.Observable

abstract class ListViewModel<T, P : Payload> : JediViewModel<ListState<T, P>>(), JediListPrefetcher.Fetcher {
	/**
	 * Each strategy receives the list currently in state and the freshly fetched page, and its
	 * return value becomes the new list. Both are open, so a subclass can change how pages
	 * combine.
	 */
	protected open val refreshStrategy: (oldList: List<T>, newList: List<T>) -> List<T> = Replace()
	protected open val loadMoreStrategy: (oldList: List<T>, newList: List<T>) -> List<T> = Append()

	fun refresh() {
		doRefresh(this::actualRefresh, refreshStrategy)
	}

	fun loadMore() {
		doLoadMore(this::actualLoadMore, loadMoreStrategy)
	}

	private fun doRefresh(
		actualRefresh: (ListState<T, P>) -> Observable<Pair<List<T>, P?>>,
		refreshStrategy: (oldList: List<T>, newList: List<T>) -> List<T>
	) {
		withState {
			// While a refresh is in flight, further calls do nothing, so overlapping refresh
			// requests are not started.
			if (it.refresh is Loading) return@withState

			// The reducer runs with the current state as receiver. A result with no value that is
			// not a Fail is treated as in progress and sets refresh to Loading.
			execute(actualRefresh(it)) { result ->
				val resultList = result()
				if (resultList != null) {
					val (list, payload) = resultList
					val newList = refreshStrategy(this.list, list)
					val newHasMoreValue = createEmpty(this, newList)
					// A null payload keeps the previous one. Success records only the fetched
					// page, while list holds the merged result.
					if (payload != null) {
						copy(
							payload = payload,
							list = newList,
							refresh = Success(list),
							isEmpty = newHasMoreValue
						)
					} else {
						copy(
							list = newList,
							refresh = Success(list),
							isEmpty = newHasMoreValue
						)
					}
				} else if (result is Fail) {
					copy(refresh = Fail(result.error))
				} else {
					copy(refresh = Loading())
				}
			}
		}
	}

	private fun doLoadMore(
		actualLoadMore: (ListState<T, P>) -> Observable<Pair<List<T>, P?>>?,
		loadMoreStrategy: (oldList: List<T>, newList: List<T>) -> List<T>
	) {
		withState {
			// Nothing is loaded when the state says no more pages exist or when a load-more is
			// already running.
			if (!it.hasMore.value || it.loadMore is Loading) return@withState

			val source = actualLoadMore(it)
			// A null source, which is what actualLoadMore returns by default, leaves the state
			// untouched. Load-more therefore does nothing unless an override or manualLoadMore
			// supplies a source.
			if (source != null) {
				execute(source) { result ->
					val resultList = result()
					if (resultList != null) {
						val (list, payload) = resultList
						// The prefetcher is told the page size before the merge. A failure reports
						// size 0 together with the error.
						doOnLoadNextResult(list.size, null)
						val newList = loadMoreStrategy(this.list, list)
						val newHasMoreValue = createEmpty(this, newList)
						if (payload != null) {
							copy(
								payload = payload,
								list = newList,
								loadMore = Success(list),
								isEmpty = newHasMoreValue
							)
						} else {
							copy(
								list = newList,
								loadMore = Success(list),
								isEmpty = newHasMoreValue
							)
						}
					} else if (result is Fail) {
						doOnLoadNextResult(0, result.error)
						copy(loadMore = Fail(result.error))
					} else {
						copy(loadMore = Loading())
					}
				}
			}
		}
	}

	protected abstract fun actualRefresh(state: ListState<T, P>): Observable<Pair<List<T>, P?>>

	protected open fun actualLoadMore(state: ListState<T, P>): Observable<Pair<List<T>, P?>>? {
		return null
	}

	/**
	 * The prefetcher is created only on the first tryPrefetch. doOnLoadNextResult checks
	 * isInitialized, so reporting results never creates it.
	 */
	private val prefetcher: Lazy<ListViewModelPrefetcher> = lazy {
		ListViewModelPrefetcher(this)
	}

	override fun tryPrefetch(indexToPrefetch: Int) {
		prefetcher.value.tryPrefetch(indexToPrefetch)
	}

	//----list behavior, option scope----

	fun manualRefresh(
		refreshStrategy: (oldList: List<T>, newList: List<T>) -> List<T> = this.refreshStrategy,
		manualRefresh: (ListState<T, P>) -> Observable<Pair<List<T>, P?>>
	) {
		// Runs a one-off source through the same guard and reducer as refresh. The strategy
		// defaults to the overridable one.
		doRefresh(manualRefresh, refreshStrategy)
	}

	fun manualLoadMore(
		loadMoreStrategy: (oldList: List<T>, newList: List<T>) -> List<T> = this.loadMoreStrategy,
		manualLoadMore: (ListState<T, P>) -> Observable<Pair<List<T>, P?>>?
	) {
		doLoadMore(manualLoadMore, loadMoreStrategy)
	}

	//----list behavior, public scope----

	fun updateList(newList: List<T>) {
		// The emptiness flag is computed against the state that setState supplies, not the
		// caller's snapshot.
		setState {
			copy(
				list = newList,
				isEmpty = createEmpty(this, newList)
			)
		}
	}

	//----index based edit ops----

	fun modify(position: Int, data: T) {
		withState {
			// A position outside the list trips the assert. With assertions disabled, the set call
			// below throws IndexOutOfBoundsException.
			assert(position >= 0 && position < it.list.size)

			val newList = it.list.toMutableList().apply {
				this[position] = data
			}

			updateList(newList)
		}
	}

	fun modifyFirst(predicate: (T) -> Boolean, data: T) {
		withState {
			val index = it.list.indexOfFirst(predicate)
			// When nothing matches, the state is left unchanged. Only the first match is replaced.
			if (index == -1) return@withState

			val newList = it.list.toMutableList().apply {
				this[index] = data
			}

			updateList(newList)
		}
	}

	fun modifyMultiple(pairs: List<Pair<Int, T>>) {
		withState {
			val newList = it.list.toMutableList().apply {
				// Pairs are applied in order, so a repeated position ends up with the last value
				// given for it.
				pairs.forEach { (position, data) ->
					assert(position in 0 until it.list.size)
					this[position] = data
				}
			}

			updateList(newList)
		}
	}

	fun modifyAll(mapper: (Int, T) -> T) {
		withState {
			val newList = it.list.mapIndexed { index, t ->
				mapper(index, t)
			}

			updateList(newList)
		}
	}

	fun removeAll(predicate: (T) -> Boolean) {
		withState {
			val newList = it.list.filterNot(predicate)
			updateList(newList)
		}
	}

	fun remove(position: Int) {
		withState {
			assert(position >= 0 && position < it.list.size)
			val newList = it.list.toMutableList().apply { removeAt(position) }
			updateList(newList)
		}
	}

	fun removeFirst(predicate: (T) -> Boolean) {
		withState {
			val index = it.list.indexOfFirst(predicate)
			if (index == -1) return@withState

			val newList = it.list.toMutableList().apply { removeAt(index) }

			updateList(newList)
		}
	}

	fun removeMultiple(position: Int, count: Int) {
		withState {
			assert(count > 0 && position >= 0 && position < it.list.size)
			// Example: with 5 items, position 3 and count 4, items 3 and 4 are removed, then the
			// loop stops, leaving 3 items.
			val newList = it.list.toMutableList().apply {
				// removes up to count items, stopping early once the list runs out
				for (i in 1..count) {
					if (position >= size) break
					removeAt(position)
				}
			}

			updateList(newList)
		}
	}

	fun insert(position: Int, data: T) {
		withState {
			assert(position >= 0 && position < it.list.size)
			val newList = it.list.toMutableList().apply {
				add(position, data)
			}
			updateList(newList)
		}
	}

	fun insertMultiple(position: Int, data: List<T>) {
		withState {
			assert(position >= 0 && position < it.list.size)
			val newList = it.list.toMutableList().apply {
				addAll(position, data)
			}
			updateList(newList)
		}
	}

	//----list behavior, state helpers----

	// reuses the current flag when the emptiness did not change
	fun createEmpty(currentState: ListState<T, P>, newList: List<T>): DistinctBoolean {
		val isEmpty = newList.isEmpty()
		// Example: if the current flag is false and the new list has 3 items, the same instance is
		// returned. An empty list returns a new DistinctBoolean(true).
		return if (isEmpty == currentState.isEmpty.value) {
			currentState.isEmpty
		} else {
			DistinctBoolean(isEmpty)
		}
	}

	fun doOnLoadNextResult(loadedSize: Int, error: Throwable?) {
		if (prefetcher.isInitialized()) {
			prefetcher.value.onLoaded(loadedSize, error)
		}
	}
}
