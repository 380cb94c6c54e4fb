/*
 * Answers a page's prefetch bridge call with an HTTP response, fetched either through the prefetch
 * registrar or by sending the request directly. The registrar path is used only when a prefetch
 * instance exists and the call names a non-empty prefetchBusiness. Otherwise the JSON becomes a
 * GET or POST on the manager's network executor. Both paths end in the same two handlers. Success
 * returns status, headers, prefetch source and the body parsed as JSON. Failure returns a short
 * message chosen by exception type.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.text.TextUtils

import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.ies.prefetch.PrefetchHttpClient.HttpResponse2
import com.bytedance.ies.prefetch.PrefetchHttpClient.RequestCallback
import com.bytedance.ies.prefetch.PrefetchBridgeRegistrar
import com.bytedance.ies.prefetch.PrefetchOptions
import com.bytedance.ies.prefetch.PrefetchRequest
import com.bytedance.ies.prefetch.PrefetchUtils
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.prefetchapi.PrefetchManager
import com.ss.android.ugc.prefetchapi.PrefetchManagerProvider

import java.io.IOException
import java.util.Locale

import org.json.JSONObject

class PrefetchMethod : BridgeMethodAdapter() {

    companion object {
        private const val CODE_SUCCESS = 200
    }

    private val prefetchService: PrefetchManager = PrefetchManagerProvider.getInstance()

    override fun changeToMainProcess() = false

    override fun getName(): String {
        return "prefetch"
    }

    /**
     * status is always 200 here, whatever the real HTTP code was. The body is decoded with the
     * platform default charset and must be JSON object text, or the JSONObject constructor throws.
     */
    fun callbackOnSuccess(response: HttpResponse2, callback: IBridgeCallback) {
        val result = JSONObject()
        result.put("status", CODE_SUCCESS)

        val headersJson = JSONObject()
        response.headerMap.entries.forEach {
            headersJson.put(it.key, it.value)
        }
        result.put("headers", headersJson)
        result.put("prefetchStatus", response.source)

        val data = String(response.body)
        result.put("data", JSONObject(data))

        callback.onSuccess(result)
    }

    /**
     * Messages built from a localized message are capped at 50 characters; for example, a
     * 120-character message is cut to its first 50.
     */
    fun callbackOnError(callback: IBridgeCallback, throwable: Throwable) {
        try {
            // Branches are tried top to bottom, so HttpResponseException and CronetIOException
            // match before the IOException branch. A CronetIOException with status 0 reports "HTTP
            // REQUEST LOG:" plus its message, then ",TRACE_CODE:" and its trace code.
            callback.onFailed(when (throwable) {
                is HttpResponseException ->
                    "server response code (" + throwable.statusCode + ") is not 2xx"
                is CronetIOException ->
                    if (throwable.statusCode > 0)
                        "server response code (" + throwable.statusCode + ") is not 2xx"
                    else
                        "HTTP REQUEST LOG:" + (if (throwable.localizedMessage.length > 50)
                            throwable.localizedMessage.substring(0, 50)
                        else
                            throwable.localizedMessage) + ",TRACE_CODE:" + throwable.traceCode
                is IOException ->
                    if ("request canceled" == throwable.message)
                        "HTTP ERROR CODE:-1"
                    else
                        if (throwable.localizedMessage.length > 50)
                            throwable.localizedMessage.substring(0, 50)
                        else
                            throwable.localizedMessage
                else ->
                    if (throwable.localizedMessage.length > 50)
                        throwable.localizedMessage.substring(0, 50)
                    else
                        throwable.localizedMessage
            })
        } catch (e: Exception) {
            // Any exception while building the typed message falls back to the plain truncated
            // localized message.
            callback.onFailed(if (throwable.localizedMessage.length > 50)
                throwable.localizedMessage.substring(0, 50)
            else
                throwable.localizedMessage)
        }
    }

    override fun callASync(context: BridgeContext, data: JSONObject, callback: IBridgeCallback) {
        val prefetchRequest = PrefetchRequest.fromJSONObject(data)
        // The request is parsed even when this branch is not taken, and requestNetwork parses the
        // JSON again for its own use.
        if (prefetchService.prefetch != null && !TextUtils.isEmpty(data.optString("prefetchBusiness"))) {
            PrefetchBridgeRegistrar.get(prefetchRequest,
                    object : PrefetchOptions {
                        override fun onFailed(throwable: Throwable) {
                            callbackOnError(callback, throwable)
                        }

                        override fun onSucceed(response: HttpResponse2) {
                            callbackOnSuccess(response, callback)
                        }
                    })
        } else {
            requestNetwork(data, callback, object : RequestCallback {
                override fun onRequestFailed(throwable: Throwable) {
                    callbackOnError(callback, throwable)
                }

                override fun onRequestSucceed(response: HttpResponse2) {
                    callbackOnSuccess(response, callback)
                }
            })
        }
    }

    private fun requestNetwork(data: JSONObject, callback: IBridgeCallback, requestCallback: RequestCallback) {
        val prefetchRequest = PrefetchRequest.fromJSONObject(data)
        val url = PrefetchUtils.createApiUrl(prefetchRequest.url, prefetchRequest.paramMap)
        // Method matching is case-insensitive via Locale.ROOT, so "POST" and "post" both take the
        // POST branch. Any other method, e.g. PUT, fails with "prefetch not support PUT".
        when (prefetchRequest.method.toLowerCase(Locale.ROOT)) {
            "get" -> {
                prefetchService.networkExecutor.get(url, prefetchRequest.headerMap, requestCallback)
            }
            "post" -> {
                val contentTypeKey = "Content-Type"
                // An explicit Content-Type header wins; without one, the form-urlencoded UTF-8
                // default is sent.
                val contentType = prefetchRequest.headerMap[contentTypeKey]
                        ?: "application/x-www-form-urlencoded;charset=utf-8"
                val body = JSONObject()

                // A null dataMap leaves the body as an empty JSON object.
                prefetchRequest.dataMap?.entries?.forEach {
                    body.put(it.key, it.value)
                }

                prefetchService.networkExecutor.post(url,
                        prefetchRequest.headerMap, contentType, body, requestCallback)
            }
            else -> callback.onFailed("prefetch not support ${prefetchRequest.method}")
        }
    }
}
