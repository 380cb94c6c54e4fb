// Stand-in for the in-house Retrofit fork's built-in converters (not served by any registry).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

final class BuiltInConverters extends Converter.Factory {
    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == TypedInput.class) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Streaming) {
                    return value -> value;
                }
            }
            return value -> Utils.buffer(value);
        }
        if (type == String.class) {
            return value -> Utils.readString(value);
        }
        if (type == Void.class) {
            return value -> null;
        }
        return null;
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class && TypedOutput.class.isAssignableFrom((Class<?>) type)) {
            return (Converter<TypedOutput, TypedOutput>) value -> value;
        }
        if (type == String.class) {
            return (Converter<String, TypedOutput>) TypedString::new;
        }
        return null;
    }
}
