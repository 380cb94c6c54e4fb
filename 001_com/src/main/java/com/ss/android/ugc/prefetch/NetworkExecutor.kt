package com.ss.android.ugc.prefetch

import com.bytedance.ies.prefetch.PrefetchHttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Runs the prefetch and web page data requests. Requests are sent asynchronously and the callback
 * is called on the HTTP client's thread. Non-2xx answers count as failures.
 */
class NetworkExecutor : PrefetchHttpClient {

    override fun get(url: String, headerMap: MutableMap<String, String>, callback: PrefetchHttpClient.RequestCallback) {
        val builder = Request.Builder().url(url).get()
        headerMap.forEach { (key, value) -> builder.addHeader(key, value) }
        enqueue(builder.build(), callback)
    }

    /**
     * [body] carries the request's content type and [extra] the data fields, as the web bridge
     * passes them. Form content types are sent form-encoded, anything else as a JSON string.
     */
    override fun post(
        url: String,
        headerMap: MutableMap<String, String>,
        body: String?,
        extra: JSONObject?,
        callback: PrefetchHttpClient.RequestCallback
    ) {
        val contentType = body ?: "application/x-www-form-urlencoded;charset=utf-8"
        val data = extra ?: JSONObject()
        val requestBody: RequestBody = if (contentType.contains("x-www-form-urlencoded")) {
            val form = FormBody.Builder()
            data.keys().forEach { key -> form.add(key, data.opt(key)?.toString() ?: "") }
            form.build()
        } else {
            RequestBody.create(MediaType.parse(contentType), data.toString())
        }
        val builder = Request.Builder().url(url).post(requestBody)
        headerMap.forEach { (key, value) -> if (!key.equals("Content-Type", true)) builder.addHeader(key, value) }
        enqueue(builder.build(), callback)
    }

    private fun enqueue(request: Request, callback: PrefetchHttpClient.RequestCallback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                safeCall { callback.onRequestFailed(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        safeCall { callback.onRequestFailed(IOException("http status ${it.code()}")) }
                        return
                    }
                    val result = PrefetchHttpClient.HttpResponse2()
                    val headers = mutableMapOf<String, String>()
                    for (name in it.headers().names()) {
                        it.header(name)?.let { value -> headers[name] = value }
                    }
                    result.headerMap = headers
                    result.body = it.body()?.bytes() ?: ByteArray(0)
                    safeCall { callback.onRequestSucceed(result) }
                }
            }
        })
    }

    private inline fun safeCall(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            // A failing callback must not break the HTTP client's thread.
        }
    }

    companion object {
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }
}
