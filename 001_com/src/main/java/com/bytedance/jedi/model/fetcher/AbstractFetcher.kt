package com.bytedance.jedi.model.fetcher

import io.reactivex.Observable

/**
 * Fetches a value for a request: [requestActual] does the call, and each response becomes a
 * (key, value) pair through [convertKeyActual] and [convertValActual], so that caches can store
 * what was fetched under its key.
 */
abstract class AbstractFetcher<K, V, REQ, RESP> {

    protected abstract fun convertKeyActual(req: REQ): K

    protected abstract fun convertValActual(req: REQ, resp: RESP): V

    protected abstract fun requestActual(req: REQ): Observable<RESP>

    fun request(req: REQ): Observable<Pair<K, V>> =
            requestActual(req).map { resp -> convertKeyActual(req) to convertValActual(req, resp) }
}

/**
 * Fetcher whose key is the request and whose value is the response.
 */
abstract class SimpleFetcher<REQ, RESP> : AbstractFetcher<REQ, RESP, REQ, RESP>() {
    override fun convertKeyActual(req: REQ): REQ = req

    override fun convertValActual(req: REQ, resp: RESP): RESP = resp
}
