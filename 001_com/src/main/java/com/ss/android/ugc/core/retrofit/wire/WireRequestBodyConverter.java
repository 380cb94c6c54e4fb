/*
 * Encodes a Wire message to a byte array with its ProtoAdapter and sends it as a TypedByteArray
 * labeled application/x-protobuf, so the whole body sits in memory before the request is sent.
 */
package com.ss.android.ugc.core.retrofit.wire;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

final class WireRequestBodyConverter<T extends Message<T, ?>> implements Converter<T, TypedOutput> {

    private final ProtoAdapter<T> adapter;

    WireRequestBodyConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public TypedOutput convert(T value) throws IOException {
        final byte[] content = adapter.encode(value);
        return new TypedByteArray("application/x-protobuf", content);
    }

}
