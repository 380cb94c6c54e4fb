package com.bytedance.ies.prefetch

import com.bytedance.ies.web.jsbridge2.StatefulMethod
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The page's "__prefetch" call: params {url, method, params, data, headers} name one API request,
 * which the prefetch engine answers from its cache, from a prefetch in flight or from the network.
 * The page gets {raw: the body (its JSON, else its text), headers, cached: how it was served
 * (HitState ordinal)}; a failed request answers with the failure.
 */
class PrefetchBridgeMethod : StatefulMethod<JSONObject, JSONObject>() {

    override fun invoke(params: JSONObject) {
        val request = PrefetchRequest.fromJSONObject(params)
        if (request.url.isEmpty()) {
            finishWithFailure(IllegalArgumentException("url is empty"))
            return
        }
        val result = PrefetchBridgeRegistrar.get(request, object : PrefetchOptions {
            override fun onFailed(throwable: Throwable) {
                finishWithFailure(throwable)
            }

            override fun onSucceed(response: PrefetchHttpClient.HttpResponse2) {
                try {
                    finishWithResult(toJson(response))
                } catch (e: Exception) {
                    finishWithFailure(e)
                }
            }
        })
        if (result == null) {
            finishWithFailure(IllegalStateException("prefetch refused: ${request.url}"))
        }
    }

    private fun toJson(response: PrefetchHttpClient.HttpResponse2): JSONObject {
        val text = String(response.body, Charsets.UTF_8)
        val raw: Any = try {
            when (val value = JSONTokener(text).nextValue()) {
                is JSONObject, is JSONArray -> value
                else -> text
            }
        } catch (e: Exception) {
            text
        }
        return JSONObject()
            .put("raw", raw)
            .put("headers", JSONObject(response.headerMap as Map<*, *>))
            .put("cached", response.source)
    }
}
