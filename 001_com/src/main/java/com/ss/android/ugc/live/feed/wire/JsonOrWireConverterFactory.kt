/*
 * Chooses per response between Gson and Wire decoding by the response's MIME type, times each
 * decode, and reports the elapsed milliseconds to MonitorManager under a service name that tells
 * the two formats apart. A Wire result passes through typeMapper, which picks the proto class, and
 * objMapper, which turns the decoded proto into the value the caller receives. The Gson factory is
 * built on first use from the injected Lazy<Gson>. Request bodies take one fixed path, chosen by
 * userJson at construction.
 */
package com.ss.android.ugc.live.feed.wire

import android.os.SystemClock

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory
import com.bytedance.retrofit2.Converter
import com.bytedance.retrofit2.Retrofit
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.retrofit2.mime.TypedOutput
import com.google.gson.Gson
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.proto.WireConverterFactory

import dagger.Lazy

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

/**
 * a converter factory that reads JSON responses with Gson and all other responses with Wire,
 * and builds request bodies with Gson or Wire depending on a configuration flag
 */
class JsonOrWireConverterFactory<T, E>(
    private val userJson: Boolean,
    @JvmField val gson: Lazy<Gson>,
    private val typeMapper: (Type) -> (Class<T>),
    @JvmField val objMapper: (T?) -> E?
) : Converter.Factory() {
    /**
     * Wrapping the factory in lazy defers gson.get() until the first JSON response or Gson request
     * body needs it, so a setup that only uses Wire never asks the Lazy for Gson.
     */
    private val lazyGsonFactory = lazy {
        GsonConverterFactory.create(gson.get())
    }

    @JvmField
    val wireFactory = WireConverterFactory.create()
    val gsonFactory: GsonConverterFactory by lazyGsonFactory

    /**
     * Drops any parameters after the first ';' and trims surrounding whitespace before comparing,
     * so "application/json; charset=utf-8" counts as JSON. The comparison is case-sensitive, and a
     * null input or null MIME type gives false and falls through to Wire.
     */
    fun isJsonResponse(value: TypedInput?): Boolean {
        return value?.mimeType()
            ?.let {
                // The check is idx > 0, so a ';' at position 0 leaves the string unchanged and it
                // can never match.
                val idx = it.indexOf(";")
                if (idx > 0) it.substring(0, idx) else it
            }?.trim() == "application/json"
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<TypedInput, *> = object : Converter<TypedInput, Any?> {
        // Resolved once per converter, since the declared type stays fixed for the converter's
        // lifetime.
        private val protoClass = typeMapper(type)
        override fun convert(value: TypedInput?): Any? {
            // elapsedRealtime is monotonic, so the difference measures only the decode and
            // wall-clock changes don't affect it.
            val beforeTimeMillis = SystemClock.elapsedRealtime()
            val isJson = isJsonResponse(value)
            val convertObj: Any?
            if (isJson) {
                // A Gson converter is fetched on every call, and the declared type is used
                // directly, bypassing typeMapper and objMapper.
                convertObj = gsonFactory.responseBodyConverter(type, annotations, retrofit).convert(value)
            } else {
                val converter = wireFactory.responseBodyConverter(protoClass, annotations, retrofit)
                // The Wire result is cast to T and handed to objMapper; if no Wire converter is
                // returned, objMapper receives null.
                @Suppress("UNCHECKED_CAST")
                val protoObj = objMapper(converter?.convert(value) as T?)
                convertObj = protoObj
            }

            val afterTimeMillis = SystemClock.elapsedRealtime()

            val deserializationDuration = afterTimeMillis - beforeTimeMillis

            // The _pb suffix separates protobuf timings from JSON timings in the monitor. For
            // example, a Wire decode taking 12 ms is reported as feed_deserialization = 12 under
            // launch_timeline_log_pb.
            val service: String = if (isJson) "launch_timeline_log" else "launch_timeline_log_pb"
            monitorLaunchTimeline(service, "feed_deserialization", deserializationDuration)
            return convertObj
        }
    }

    /**
     * 启动监控
     *
     * @param serviceName 根据数据格式取别
     * @param duration 耗时
     */
    fun monitorLaunchTimeline(
        serviceName: String,
        key: String,
        duration: Long
    ) {
        if (duration < 0) {
            return
        }
        try {
            // The payload is {"metric": {key: duration}} with a fixed category object. A
            // JSONException while building it skips the report without affecting the conversion
            // result.
            val category = JSONObject()
            category.put("placeholder", 1)
            val metric = JSONObject()
            val metricVal = JSONObject()
            metric.put(key, duration)
            metricVal.put("metric", metric)
            MonitorManager.monitorDuration(serviceName, category, metricVal)
        } catch (ignored: JSONException) {
        }
    }


    /**
     * Unlike responses, request bodies don't depend on content: userJson alone picks Gson or Wire
     * for every request body this factory builds.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, TypedOutput> = (if (userJson) gsonFactory else wireFactory)
        .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

}
