/*
 * Deserializes list responses whose model extends BaseListResponse but not ListResponse, which
 * ListResponseAdapterFactory handles instead. Each body is first read into a JSON tree so its
 * "status_code" can be checked before any field binding. A zero or absent code is bound as usual
 * by the next adapter in Gson's chain. A nonzero code has its "data" payload split off and parsed
 * as a RequestError. The adapter is wrapped by TimedTypeAdapter.timer() for timing and then by
 * nullSafe().
 */
package com.ss.android.ugc.core.network.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.core.model.BaseListResponse;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.RequestError;

import java.io.IOException;

public class BaseListResponseAdapterFactory implements TypeAdapterFactory {
    @Override public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        TypeAdapter<T> typeAdapter = null;
        if (BaseListResponse.class.isAssignableFrom(type.getRawType())
            && !ListResponse.class.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter skips this factory, so the delegate does the plain field binding
            // and cannot recurse back into this adapter.
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            typeAdapter = new TimedTypeAdapter<T>() {
                @Override public void write(
                    JsonWriter out, T value) throws IOException {
                    delegateAdapter.write(out, value);
                }

                @Override public T read(
                    JsonReader in) throws IOException {

                    // The stream is consumed into a tree here so status_code can be checked first;
                    // all later binding works on this tree through fromJsonTree.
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
                        JsonElement error = jsonObject.remove("data");
                        // Because "data" was removed just above, the delegate binds only the
                        // remaining envelope fields. For example, {"status_code":8,"data":{...}}
                        // yields an object whose list data is unset and whose error is filled from
                        // the removed payload.
                        BaseListResponse typeResult = (BaseListResponse) delegateAdapter.fromJsonTree(jsonObject);
                        if (error != null) {
                            typeResult.error = gson.fromJson(error, RequestError.class);
                        }
                        return (T) typeResult;
                    }
                    // A body that is not an object, such as a top-level array, yields null.
                    return null;
                }
            }.timer().nullSafe();
        }
        return typeAdapter;
    }
}
