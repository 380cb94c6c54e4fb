/*
 * Gson factory for CommunityFeedItem and its subtypes. The next adapter in the chain parses the
 * item, and then the item's raw data is turned into a typed payload by type code: a Media for 3
 * and an HSBanner for 4. Other types keep only the raw data. An exception while reading makes the
 * item null instead of failing the surrounding parse, and nullSafe passes a JSON null through as
 * null.
 */
package com.ss.android.ugc.live.network.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.core.depend.live.model.HSBanner;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;

import java.io.IOException;

public class CommunityDataAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {

        // Returning null tells Gson that this factory does not handle the type, so Gson asks the
        // remaining factories.
        if (!CommunityFeedItem.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate binds the fields without
        // recursing back into this wrapper.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter<T> wrapper = new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                CommunityFeedItem item;
                try {
                    item = (CommunityFeedItem) delegate.read(in);
                    if (item.getType() == 3) {
                        item.setMedia(gson.fromJson(item.data, Media.class));
                    } else if (item.getType() == 4) {
                        item.setBanner(gson.fromJson(item.data, HSBanner.class));
                    }
                } catch (Exception e) {
                    // A failed cast, a null data field or a payload parse error all end up here,
                    // and the item is replaced by null.
                    item = null;
                }
                return (T) item;
            }
        };
        return wrapper.nullSafe();
    }
}
