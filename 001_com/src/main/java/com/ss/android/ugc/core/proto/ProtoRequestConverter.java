/*
 * Turns a Wire protobuf message into a Retrofit request body: the adapter chosen by
 * WireConverterFactory encodes the whole message to bytes in memory, and the bytes are sent with
 * the protobuf content type.
 */
package com.ss.android.ugc.core.proto;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/**
 * protobuf Request converter for retrofit
 * @param <T>the generic class which extends from Message
 */
final class ProtoRequestConverter<T extends Message<T, ?>> implements Converter<T, TypedOutput> {
    private final ProtoAdapter<T> adapter;

    ProtoRequestConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public TypedOutput convert(T value) throws IOException {
        return new TypedByteArray("application/x-protobuf", adapter.encode(value));
    }


}
