/*
 * Supplies Retrofit converters for Wire protobuf messages. Both directions accept only a raw Class
 * that is a subtype of Message, look up its ProtoAdapter and wrap it in the matching converter.
 * Any other type gets null, which tells Retrofit this factory does not handle it. The private
 * constructor makes create() the only way to get an instance.
 */
package com.ss.android.ugc.core.retrofit.wire;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class WireConverterFactory extends Converter.Factory {

    public static WireConverterFactory create() {
        return new WireConverterFactory();
    }

    private WireConverterFactory() {

    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Parameterized types such as List of a message fail this instanceof check and return
        // null.
        if (type instanceof Class<?>) {
            if (Message.class.isAssignableFrom((Class<?>) type)) {
                ProtoAdapter protoAdapter = ProtoAdapter.get(((Class)type));
                return new WireResponseBodyConverter(protoAdapter);
            }
        }
        return null;
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // Same type filter as the response side, so both directions cover the same message
        // classes.
        if (type instanceof Class<?>) {
            if (Message.class.isAssignableFrom((Class<?>) type)) {
                ProtoAdapter protoAdapter = ProtoAdapter.get(((Class)type));
                return new WireRequestBodyConverter(protoAdapter);
            }
        }
        return null;
    }

}
