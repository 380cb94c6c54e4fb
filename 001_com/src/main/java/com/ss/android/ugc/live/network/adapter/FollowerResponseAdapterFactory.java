/*
 * Gson factory for FollowerListResponse that checks status_code before binding. A zero code binds
 * the whole object through the delegate adapter. Any other code builds a bare response that holds
 * only the code, an error parsed from data and extra info parsed from extra. The JSON is read once
 * into a tree, so both paths reuse it without touching the stream again. Writing goes straight to
 * the delegate.
 */
package com.ss.android.ugc.live.network.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.live.follower.model.FollowerListResponse;

import java.io.IOException;

public class FollowerResponseAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        if (FollowerListResponse.class.isAssignableFrom(type.getRawType())) {
            // The delegate skips this factory so that the success path does not recurse into it.
            // The JsonElement adapter reads the raw tree.
            final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter jsonElemAdapter = gson.getAdapter(JsonElement.class);

            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement jsonElement = (JsonElement) jsonElemAdapter.read(in);
                    T t = null;
                    // A top-level value that is not an object, such as an array, yields null.
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // When status_code is missing, get returns null and getAsInt throws.
                        // Nothing here catches that, so it propagates out of read.
                        int statusCode = jsonObject.get("status_code").getAsInt();
                        if (statusCode == 0) {
                            t = (T) delegate.fromJsonTree(jsonElement);
                        } else {
                            FollowerListResponse resp = new FollowerListResponse();
                            resp.statusCode = statusCode;

                            // On failure, data is read as a RequestError rather than as the normal
                            // payload. Absent fields leave the error or extra unset.
                            JsonElement err = jsonObject.get("data");
                            if (err != null) {
                                resp.setError(gson.fromJson(err,
                                                RequestError.class));
                            }

                            JsonElement extra = jsonObject.get("extra");
                            if (extra != null) {
                                resp.setExtra(gson.fromJson(extra, FollowerListResponse.FollowerExtra.class));
                            }

                            t = (T) resp;
                        }
                    }

                    return t;
                }
            }.nullSafe();
        }
        return null;
    }
}
