/*
 * Gson factory for NoticeResponse that branches on status_code. A zero code lets the delegate bind
 * the full object. Any other code yields a new response carrying the code, a RequestError read
 * from data and a NoticeExtra read from extra. The body is first read into a JsonElement so that
 * either branch can use it. Serialization is passed to the delegate unchanged.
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
import com.ss.android.ugc.live.notice.model.NoticeResponse;

import java.io.IOException;

public class NoticeResponseAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        if (NoticeResponse.class.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter avoids this factory, so delegate.fromJsonTree does not loop back
            // here.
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
                    // Anything other than a JSON object at the top level makes read return null.
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // A response without status_code throws from getAsInt, and read does not
                        // catch it.
                        int statusCode = jsonObject.get("status_code").getAsInt();
                        if (statusCode == 0) {
                            t = (T) delegate.fromJsonTree(jsonElement);
                        } else {
                            NoticeResponse resp = new NoticeResponse();
                            resp.statusCode = statusCode;

                            // A non-zero code means data holds an error object. Each of data and
                            // extra is parsed only if present.
                            JsonElement err = jsonObject.get("data");
                            if (err != null) {
                                resp.setError(gson.fromJson(err,
                                        RequestError.class));
                            }

                            JsonElement extra = jsonObject.get("extra");
                            if (extra != null) {
                                resp.setExtra(gson.fromJson(extra, NoticeResponse.NoticeExtra.class));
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
