/*
 * Gson factory for the live SDK Room type. The delegate binds the fields, and each parsed room
 * then has init called before it is returned. Writing passes to the delegate unchanged. nullSafe
 * returns null for a JSON null, so init runs only on a room built from an actual value.
 */
package com.ss.android.ugc.live.network.adapter;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RoomAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Room.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        @SuppressWarnings({ "unchecked", "rawtypes" })
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter<T> wrapper = new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                // Unlike the feed factories, this read catches no exceptions, so a failure in
                // parsing or in init propagates to the caller.
                Room room = (Room) delegate.read(in);
                room.init();
                return (T) room;
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }
        };
        return wrapper.nullSafe();
    }

}
