/*
 * Adapts Gson to the effect library's JSON converter interface: one method reads an object of a
 * requested class from a stream, and the other writes an object to a stream as JSON.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import com.google.gson.Gson;
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class ImplJsonConverter implements IJsonConverter {
    public ImplJsonConverter() {
    }

    @Override
    public <T> T convertJsonToObj(InputStream stream, Class<T> clazz) {
        Gson gson = new Gson();
        Object result = null;

        // Any read or parse failure is swallowed and yields null, so a caller must treat null as
        // failure.
        try {
            InputStreamReader reader = new InputStreamReader(stream);
            result = gson.fromJson(reader, clazz);
        } catch (Exception e) {
            ;
        }

        return (T) result;
    }

    @Override
    public <T> void convertObjToJson(T obj, OutputStream stream) throws Exception {
        // A null stream is ignored. Otherwise the writer is flushed and closed, which also closes
        // the caller's stream.
        if (stream != null) {
            Gson gson = new Gson();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            gson.toJson(obj, writer);
            writer.flush();
            writer.close();
        }
    }
}
