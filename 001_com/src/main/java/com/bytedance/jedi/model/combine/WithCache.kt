/*
 * Attaches a cache to a fetcher, adapting it with asDataSource and passing it with an optional
 * mapping block to CombinedFetcher.build. The two overloads differ only in cache kind: for a list
 * cache, the mapping block converts a whole List<V1> into a response.
 */
package com.bytedance.jedi.model.combine

import com.bytedance.jedi.model.cache.Cache
import com.bytedance.jedi.model.cache.ListCache
import com.bytedance.jedi.model.combine.CombinedFetcher.Companion.build
import com.bytedance.jedi.model.combine.CombinedFetcher.KeyMapBuilder
import com.bytedance.jedi.model.datasource.asDataSource
import com.bytedance.jedi.model.fetcher.PushRecheckDialogConfig

/**
 * With the default empty block, keys and cached values are used unchanged, which suits fetchers
 * whose key and response already match the cache's types.
 */
fun <K, V, REQ, RESP, K1, V1> PushRecheckDialogConfig<K, V, REQ, RESP>.withCache(
        cache: Cache<K1, V1>,
        block: KeyMapBuilder<K, RESP, K1, V1>.() -> Unit = {}):
        CombinedFetcher<K, V, REQ, RESP, K1, V1> =
        build(this, cache.asDataSource(), block)

/**
 * Sometimes the cache contains a pack of data ( List<*>).
 */
fun <K, V, REQ, RESP, K1, V1> PushRecheckDialogConfig<K, V, REQ, RESP>.withCache(
        cache: ListCache<K1, V1>,
        block: KeyMapBuilder<K, RESP, K1, List<V1>>.() -> Unit = {}):
        CombinedFetcher<K, V, REQ, RESP, K1, List<V1>> =
        build(this, cache.asDataSource(), block)
