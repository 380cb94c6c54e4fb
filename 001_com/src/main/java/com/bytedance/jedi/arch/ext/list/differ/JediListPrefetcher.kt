package com.bytedance.jedi.arch.ext.list.differ

/**
 * Asks its fetcher to load the next page when the list is read near its end.
 */
class JediListPrefetcher(val fetcher: Fetcher) {

    interface Fetcher {
        fun tryPrefetch(indexToPrefetch: Int)
    }

    fun loadAround(position: Int) {
        fetcher.tryPrefetch(position)
    }
}

fun JediListPrefetcher.Fetcher.asPrefetcher(): JediListPrefetcher = JediListPrefetcher(this)

/**
 * Prefetch logic shared by list models: when the index read comes within [threshold] items of the
 * loaded count, the next page is loaded, once at a time; a failed load stops prefetching until the
 * next successful one.
 */
abstract class FetcherDelegate(private val threshold: Int = 5) {
    @Volatile
    private var loading = false
    @Volatile
    private var failed = false

    protected abstract fun actualLoad()

    protected abstract fun actualPrefetch(itemCountSupplier: (hasMoreItemCount: Int) -> Unit)

    fun tryPrefetch(indexToPrefetch: Int) {
        if (loading || failed) return
        actualPrefetch { count ->
            if (indexToPrefetch >= count - threshold) {
                loading = true
                actualLoad()
            }
        }
    }

    fun onLoaded(loadedSize: Int, error: Throwable?) {
        loading = false
        failed = error != null
    }
}
