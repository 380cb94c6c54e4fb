/*
 * Deserializes TTResponse models by checking a "message" string. The body is buffered as a JSON
 * tree, and a "message" of exactly "success" is bound by the delegate adapter. Anything else
 * yields a fresh TTResponse with the message text and a TTRequestError parsed from "data".
 * Wrapping with TimedTypeAdapter.timer() records timing, and nullSafe() turns a JSON null into a
 * null result.
 */
package com.ss.android.ugc.core.network.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.core.model.ttapi.TTRequestError;
import com.ss.android.ugc.core.model.ttapi.TTResponse;

import java.io.IOException;

public class TTResponseAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        TypeAdapter<T> typeAdapter = null;
        if (TTResponse.class.isAssignableFrom(type.getRawType())) {
            // The delegate is Gson's next adapter for this type after this factory, used both for
            // normal binding and for writing.
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            typeAdapter = new TimedTypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegateAdapter.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {

                    JsonElement jsonElement = elementAdapter.read(in);

                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonElement status = jsonObject.get("message");
                        // A missing "message" member leaves status null, so this call needs the
                        // field to be present.
                        String statusCode = status.getAsString();

                        //交给系统解析
                        if (TextUtils.equals(statusCode, "success")) {
                            return delegateAdapter.fromJsonTree(jsonElement);
                        }

                        //服务端错误
                        TTResponse typeResult = new TTResponse();
                        // The raw message is kept so callers can see which non-"success" value
                        // came back. For {"message":"error","data":{...}}, the result has message
                        // "error" and error set.
                        typeResult.message = statusCode;
                        JsonElement error = jsonObject.get("data");
                        if (error != null) {
                            typeResult.error = gson.fromJson(error, TTRequestError.class);
                        }
                        return (T) typeResult;
                    }
                    return null;
                }
            }.timer().nullSafe();
        }
        return typeAdapter;
    }
}
