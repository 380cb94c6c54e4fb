/*
 * Decodes a response into a Wire message by handing the body's input stream to the ProtoAdapter;
 * read or parse failures surface as IOException from convert.
 */
package com.ss.android.ugc.core.retrofit.wire;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.mime.TypedInput;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

final class WireResponseBodyConverter<T extends Message<T, ?>> implements Converter<TypedInput, T> {

    private final ProtoAdapter<T> adapter;

    WireResponseBodyConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(TypedInput typedInput) throws IOException {
        return adapter.decode(typedInput.in());
    }

}
