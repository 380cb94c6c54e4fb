/*
 * Supplies Retrofit converters for Wire protobuf messages in both directions. For a body type that
 * is a plain Class extending Message, it looks up that class's ProtoAdapter and wraps it in an
 * encoder or a decoder. Any other type yields null, so Retrofit tries the next registered factory.
 */
package com.ss.android.ugc.core.proto;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * protobuf converter for retrofit
 */
public final class WireConverterFactory extends Converter.Factory {

    public static WireConverterFactory create() {
        return new WireConverterFactory();
    }

    /**
     * Instances come only from create; the factory holds no state.
     */
    private WireConverterFactory() {
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        // Parameterized and other non-Class types fail the instanceof check and are left to other
        // factories.
        if (type instanceof Class<?> && Message.class.isAssignableFrom((Class<?>) type)) {
            // Raw types are used because the message class is known only at runtime;
            // ProtoAdapter.get returns the adapter for that class.
            ProtoAdapter adapter = ProtoAdapter.get((Class<? extends Message>) type);
            return new ProtoResponseConverter<>(adapter);
        } else {
            return null;
        }
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Same check as for responses, applied to request body parameter types.
        if (type instanceof Class<?> && Message.class.isAssignableFrom((Class<?>) type)) {
            ProtoAdapter adapter = ProtoAdapter.get((Class<? extends Message>) type);
            return new ProtoRequestConverter<>(adapter);
        } else {
            return null;
        }
    }


}
