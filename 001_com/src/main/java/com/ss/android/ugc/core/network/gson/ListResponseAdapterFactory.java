/*
 * Deserializes ListResponse models and measures how long feed lists take. The body is read into a
 * JSON tree and checked for "status_code". A zero or absent code binds the tree through the
 * delegate adapter. Any other code skips the delegate and builds a bare ListResponse holding the
 * code, a RequestError from "data" and an Extra from "extra". Every read, whether it returns or
 * throws, is timed in a finally block and reported to MonitorManager when the response type is
 * parameterized with FeedItem.
 */
package com.ss.android.ugc.core.network.gson;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ListResponseAdapterFactory implements TypeAdapterFactory {
    @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        TypeAdapter<T> typeAdapter = null;
        if (ListResponse.class.isAssignableFrom(type.getRawType())) {
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            typeAdapter = new TimedTypeAdapter<T>() {
                @Override public void write(
                    JsonWriter out, T value) throws IOException {
                    delegateAdapter.write(out, value);
                }

                @MeasureFunction(tag = "launch-profile", message = "ListResponseAdapterFactory-read") @Override public T read(
                    JsonReader in) throws IOException {
                    // Start is taken before the tree is read, so the reported cost covers both
                    // parsing the stream and binding.
                    long start = SystemClock.elapsedRealtime();
                    try {
                        JsonElement jsonElement = elementAdapter.read(in);
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement statusCode = jsonObject.get("status_code");
                            //没有 statusCode 就按成功处理
                            int status;
                            if (statusCode == null) {
                                status = 0;
                            } else {
                                status = statusCode.getAsInt();
                            }

                            //交给系统解析
                            if (status == 0) {
                                return delegateAdapter.fromJsonTree(jsonElement);
                            }

                            //服务端错误
                            ListResponse typeResult = new ListResponse();
                            // The error object is built directly instead of through the delegate,
                            // so its list fields stay at their defaults. Unlike the
                            // BaseListResponse path, "data" is left in the tree because nothing
                            // else binds it, and "extra" is still carried over on failure.
                            typeResult.statusCode = status;
                            JsonElement error = jsonObject.get("data");
                            if (error != null) {
                                typeResult.error = gson.fromJson(error, RequestError.class);
                            }

                            JsonElement response = jsonObject.get("extra");
                            if (response != null) {
                                typeResult.extra = gson.fromJson(response, Extra.class);
                            }

                            return (T) typeResult;
                        }
                        return null;
                    } finally {
                        // report deserialization time for feed lists
                        long end = SystemClock.elapsedRealtime();
                        long cost = end - start;
                        // Only a parameterized token exposes type arguments, so a raw ListResponse
                        // reports nothing. Inside the loop, type names each argument rather than
                        // the token, and == matches FeedItem itself. ListResponse<FeedItem>
                        // therefore reports its cost (e.g. 40 ms) once, while a FeedItem subclass
                        // used as the argument does not.
                        if (type.getType() instanceof ParameterizedType) {
                            Type[] actualTypeArguments = ((ParameterizedType) type.getType()).getActualTypeArguments();

                            if (actualTypeArguments != null) {
                                for (Type type : actualTypeArguments) {
                                    if (type == FeedItem.class) {
                                        MonitorManager.monitorDirectOnTimer("hotsoon_app_performance",
                                            "feed_deserialize_time", cost);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }.timer().nullSafe();
        }
        return typeAdapter;
    }
}
