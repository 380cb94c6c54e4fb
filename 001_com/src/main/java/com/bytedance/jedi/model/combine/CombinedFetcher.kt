/*
 * Combines a fetcher with a cache-backed data source so that a caller-supplied strategy can merge
 * the remote and local response streams. The companion's build fills a KeyMapBuilder with the
 * given block, then stores it with the fetcher and cache. applyStrategy returns a new fetcher.
 * That fetcher passes key and value conversion to the wrapped fetcher and feeds both streams into
 * the strategy.
 */
package com.bytedance.jedi.model.combine

import com.bytedance.jedi.model.datasource.DataSource
import com.bytedance.jedi.model.fetcher.PushRecheckDialogConfig
import io.reactivex.Observable

class CombinedFetcher<K, V, REQ, RESP, K1, V1>
private constructor(fetcher: PushRecheckDialogConfig<K, V, REQ, RESP>,
                     cache: DataSource<K1, V1>,
                     mapper: KeyMapBuilder<K, RESP, K1, V1>) {

    private var _fetcher: PushRecheckDialogConfig<K, V, REQ, RESP> = fetcher
    private var _cache: DataSource<K1, V1> = cache

    private var _mapper: KeyMapBuilder<K, RESP, K1, V1> = mapper

    /**
     * Holds the key conversion into the cache and the value conversion back into a response; until
     * key or map is called, both pass their input through unchanged.
     */
    class KeyMapBuilder<K, V, K1, V1> {

        internal var _key: (K) -> K1 = { it as K1 }

        internal var _map: (V1) -> V = { it as V }

        fun key(block: (K) -> K1) {
            _key = block
        }

        fun map(block: (V1) -> V) {
            _map = block
        }
    }

    fun applyStrategy(strategy: (Observable<RESP>, Observable<RESP>) -> Observable<RESP>) =
            object : PushRecheckDialogConfig<K, V, REQ, RESP>() {

                override fun convertKeyActual(req: REQ) = _fetcher.convertKeyActual(req)

                override fun requestActual(req: REQ): Observable<RESP> {
                    val observableReq = _fetcher.request(req)
                    // The cache is queried under the wrapped fetcher's key after it passes through
                    // _key; items whose some() is null are dropped, so this stream can emit
                    // nothing.
                    val observableLocal = _cache.request(_mapper._key(_fetcher.convertKeyActual(req)))
                            .filter { it.some() != null }
                            .map { _mapper._map(it.some()!!) }

                    // The strategy alone decides which of the two streams, or what mix of them,
                    // reaches subscribers.
                    return strategy(observableReq, observableLocal)
                }

                override fun convertValActual(req: REQ, resp: RESP) =
                        _fetcher.convertValActual(req, resp)
            }

    companion object {
        internal fun <K, V, REQ, RESP, K1, V1> build(fetcher: PushRecheckDialogConfig<K, V, REQ, RESP>,
                                                     cache: DataSource<K1, V1>,
                                                     block: KeyMapBuilder<K, RESP, K1, V1>.() -> Unit)
                : CombinedFetcher<K, V, REQ, RESP, K1, V1> {

            val builder = KeyMapBuilder<K, RESP, K1, V1>()
            // The block runs once here, before construction, so the key and map lambdas are fixed
            // when the fetcher is built.
            builder.block()
            return CombinedFetcher(fetcher, cache, builder)
        }
    }
}
