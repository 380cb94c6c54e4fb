/*
 * Provides timer(), which wraps a subclass's own read and write in a second TypeAdapter that
 * measures each call with SystemClock.elapsedRealtime(). When the parsed result, or the value
 * being written, implements DataTransformInfo, the elapsed milliseconds are stored on it; other
 * values pass through untouched.
 */
package com.ss.android.ugc.core.network.gson;

import android.os.SystemClock;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.core.model.DataTransformInfo;

import java.io.IOException;

public abstract class TimedTypeAdapter<T> extends TypeAdapter<T> {

    public final TypeAdapter<T> timer() {
        return new TypeAdapter<T>() {
            @Override public T read(JsonReader in) throws IOException {
                long start = SystemClock.elapsedRealtime();
                T result = TimedTypeAdapter.this.read(in);
                long end = SystemClock.elapsedRealtime();
                // A null result fails instanceof, so nothing is recorded; a 12 ms parse of a
                // DataTransformInfo stores 12.
                if (result instanceof DataTransformInfo) {
                    ((DataTransformInfo) result).setDeserializationTime(end - start);
                }
                return result;
            }

            @Override public void write(JsonWriter out, T value) throws IOException {
                long start = SystemClock.elapsedRealtime();
                TimedTypeAdapter.this.write(out, value);
                long end = SystemClock.elapsedRealtime();
                if (value instanceof DataTransformInfo) {
                    ((DataTransformInfo) value).setSerializationTime(end - start);
                }
            }
        };
    }
}
