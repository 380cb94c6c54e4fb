package com.ss.android.ugc.core.proto;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.mime.TypedInput;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/**
 * protobuf Response converter for retrofit
 * @param <T>the generic class which extends from Message
 */
final class ProtoResponseConverter<T extends Message<T, ?>> implements Converter<TypedInput, T> {
    private final ProtoAdapter<T> adapter;

    ProtoResponseConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(TypedInput value) throws IOException {
        // Decodes straight from the response stream, with no buffering here. Read or decode errors
        // propagate as IOException.
        return adapter.decode(value.in());
    }

}
