/*
 * Sends IM library HTTP requests through the app's API OkHttpClient. Each request posts
 * request.data with request.mediaType as both body type and Accept header. The call is enqueued
 * asynchronously, and its result is passed to the library's SendCallback on OkHttp's callback
 * thread.
 */
package com.ss.android.chat.auth

import com.bytedance.im.core.internal.queue.http.SendCallback
import com.bytedance.im.core.internal.queue.http.SendRequest
import com.bytedance.im.core.internal.queue.http.SendResponse
import com.ss.android.chat.utils.HsImLog
import com.ss.android.ugc.core.di.qualifier.OkHttpForApi
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class IMHttpClient @Inject constructor(@OkHttpForApi okHttpClient: OkHttpClient) {
    val okHttpClient = okHttpClient

    fun sendHttp(request: SendRequest?, callback: SendCallback?) {
        // A null request returns without calling the callback at all.
        if (request == null) return
        val httpRequest = Request.Builder()
                .url(request.url)
                .post(RequestBody.create(MediaType.parse(request.mediaType), request.data))
                .addHeader("Accept", request.mediaType)
                .build()
        okHttpClient.newCall(httpRequest).enqueue(object: Callback{
            override fun onFailure(call: Call, e: IOException) {
                HsImLog.w("HttpManager -> ${android.util.Log.getStackTraceString(e)}")
                // Network failures report the fixed code -123450001 with empty strings, because
                // there is no HTTP status to give.
                callback?.onFailure(e, "", "", -123450001)
            }

            override fun onResponse(call: Call, response: Response) {
                HsImLog.d("HttpManager -> onResponse")
                // isSuccessful means a 2xx status; the body is read fully into bytes, and a
                // missing body gives null data.
                if (response.isSuccessful) {
                    val sendResponse = SendResponse.Builder().code(response.code())
                            .msg(response.message())
                            .data(response.body()?.bytes())
                            .build()
                    callback?.onResponse(sendResponse, "", "", response.code())
                } else {
                    // A non-2xx response becomes a failure whose RuntimeException carries the
                    // status message, along with the real status code.
                    callback?.onFailure(RuntimeException(response.message()), "", "", response.code())
                }
            }

        })
    }
}
