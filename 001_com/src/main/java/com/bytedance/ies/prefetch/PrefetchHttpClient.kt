/*
 * Abstracts the HTTP transport used for prefetching: callers send a GET or POST with a mutable
 * header map, and the outcome comes back through a RequestCallback as either a throwable or an
 * HttpResponse2.
 */
package com.bytedance.ies.prefetch

import org.json.JSONException
import org.json.JSONObject

interface PrefetchHttpClient {

    fun get(
        url: String,
        headerMap: MutableMap<String, String>,
        callback: RequestCallback
    )

    fun post(
        url: String,
        headerMap: MutableMap<String, String>,
        body: String?,
        extra: JSONObject?,
        callback: RequestCallback
    )

    interface RequestCallback {

        @Throws(InterruptedException::class)
        fun onRequestFailed(throwable: Throwable?)

        @Throws(InterruptedException::class, JSONException::class)
        fun onRequestSucceed(response: HttpResponse2)
    }

    class HttpResponse2 {
        /**
         * Both lateinit fields throw UninitializedPropertyAccessException if read before being
         * set.
         */
        lateinit var headerMap: MutableMap<String, String>
        lateinit var body: ByteArray
        var source: Int = 0
    }

}
