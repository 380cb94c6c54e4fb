package com.ss.android.ugc.core.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an int that the server may send as a number, a numeric string or a boolean. Null, an
 * empty string or text that is not a number give null, which leaves a primitive field unset.
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;
            case NUMBER:
                return (int) in.nextDouble();
            case STRING:
                String text = in.nextString().trim();
                if (text.isEmpty()) {
                    return null;
                }
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    return null;
                }
            default:
                in.skipValue();
                return null;
        }
    }
}
