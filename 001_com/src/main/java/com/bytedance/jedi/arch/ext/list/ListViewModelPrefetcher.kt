/*
 * Connects the fetch delegate to the view model: a load calls loadMore, and a prefetch check
 * reports the current list size only while more items remain.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.ext.list.differ.FetcherDelegate

internal class ListViewModelPrefetcher(private val viewModel: ListViewModel<*, *>) : FetcherDelegate() {
	override fun actualLoad() = viewModel.loadMore()

	override fun actualPrefetch(itemCountSupplier: (hasMoreItemCount: Int) -> Unit) {
		viewModel.withState {
			if (it.hasMore.value)
				itemCountSupplier(it.list.size)
		}
	}
}
