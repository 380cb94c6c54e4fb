// Stand-in for the in-house Retrofit fork's parsed service method (not served by any registry).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceMethod<T> {
    interface ParameterHandler {
        void apply(RequestBuilder builder, Object value) throws IOException;
    }

    final Retrofit retrofit;
    final Method method;
    final CallAdapter<?> callAdapter;
    final Type responseType;
    final Converter<TypedInput, T> responseConverter;
    final String httpMethod;
    final String relativeUrl;
    final List<Header> headers = new ArrayList<>();
    final boolean isFormEncoded;
    final boolean isStreaming;
    final ParameterHandler[] parameterHandlers;

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        Annotation[] methodAnnotations = method.getAnnotations();
        String verb = null;
        String path = null;
        boolean form = false;
        boolean streaming = false;
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof GET) {
                verb = "GET";
                path = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                verb = "POST";
                path = ((POST) annotation).value();
            } else if (annotation instanceof FormUrlEncoded) {
                form = true;
            } else if (annotation instanceof Streaming) {
                streaming = true;
            } else if (annotation instanceof Headers) {
                for (String line : ((Headers) annotation).value()) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) {
                        throw methodError("@Headers value must be in the form \"Name: Value\": " + line);
                    }
                    headers.add(new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        }
        if (verb == null) {
            throw methodError("HTTP method annotation is required (e.g., @GET, @POST).");
        }
        this.httpMethod = verb;
        this.relativeUrl = path == null || path.isEmpty() ? null : path;
        this.isFormEncoded = form;
        this.isStreaming = streaming;

        this.callAdapter = retrofit.callAdapter(method.getGenericReturnType(), methodAnnotations);
        this.responseType = callAdapter.responseType();
        this.responseConverter = (Converter<TypedInput, T>) retrofit.responseBodyConverter(responseType, methodAnnotations);

        Type[] parameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        parameterHandlers = new ParameterHandler[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            parameterHandlers[i] = parseParameter(i, parameterTypes[i], parameterAnnotations[i], methodAnnotations);
        }
    }

    @SuppressWarnings("unchecked")
    private ParameterHandler parseParameter(int index, Type type, Annotation[] annotations, Annotation[] methodAnnotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Url) {
                return (builder, value) -> {
                    if (value != null) {
                        builder.setRelativeUrl(String.valueOf(value));
                    }
                };
            } else if (annotation instanceof Path) {
                final Path path = (Path) annotation;
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + path.value() + "\" value must not be null.");
                    }
                    builder.addPathParam(path.value(), String.valueOf(value), path.encode());
                };
            } else if (annotation instanceof Query) {
                final Query query = (Query) annotation;
                return (builder, value) -> {
                    if (value == null) {
                        return;
                    }
                    if (value instanceof Iterable) {
                        for (Object item : (Iterable<?>) value) {
                            if (item != null) {
                                builder.addQueryParam(query.value(), String.valueOf(item), query.encode());
                            }
                        }
                    } else if (value.getClass().isArray()) {
                        for (int i = 0, n = java.lang.reflect.Array.getLength(value); i < n; i++) {
                            Object item = java.lang.reflect.Array.get(value, i);
                            if (item != null) {
                                builder.addQueryParam(query.value(), String.valueOf(item), query.encode());
                            }
                        }
                    } else {
                        builder.addQueryParam(query.value(), String.valueOf(value), query.encode());
                    }
                };
            } else if (annotation instanceof QueryMap) {
                final boolean encode = ((QueryMap) annotation).encode();
                return (builder, value) -> {
                    if (value == null) {
                        return;
                    }
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            builder.addQueryParam(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), encode);
                        }
                    }
                };
            } else if (annotation instanceof Field) {
                requireForm("@Field");
                final Field field = (Field) annotation;
                return (builder, value) -> {
                    if (value == null) {
                        return;
                    }
                    if (value instanceof Iterable) {
                        for (Object item : (Iterable<?>) value) {
                            if (item != null) {
                                builder.addFormField(field.value(), String.valueOf(item), field.encode());
                            }
                        }
                    } else {
                        builder.addFormField(field.value(), String.valueOf(value), field.encode());
                    }
                };
            } else if (annotation instanceof FieldMap) {
                requireForm("@FieldMap");
                final boolean encode = ((FieldMap) annotation).encode();
                return (builder, value) -> {
                    if (value == null) {
                        return;
                    }
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            builder.addFormField(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), encode);
                        }
                    }
                };
            } else if (annotation instanceof HeaderList) {
                return (builder, value) -> {
                    if (value != null) {
                        for (Object item : (List<?>) value) {
                            if (item instanceof Header) {
                                builder.addHeader(((Header) item).getName(), ((Header) item).getValue());
                            }
                        }
                    }
                };
            } else if (annotation instanceof Body) {
                final Converter<Object, TypedOutput> converter =
                        (Converter<Object, TypedOutput>) retrofit.requestBodyConverter(type, annotations, methodAnnotations);
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    builder.setBody(converter.convert(value));
                };
            } else if (annotation instanceof AddCommonParam) {
                return (builder, value) -> {
                    if (value instanceof Boolean) {
                        builder.setAddCommonParams((Boolean) value);
                    }
                };
            } else if (annotation instanceof ExtraInfo) {
                return (builder, value) -> builder.setExtraInfo(value);
            }
        }
        return (builder, value) -> {
        };
    }

    private void requireForm(String name) {
        if (!isFormEncoded) {
            throw methodError(name + " parameters can only be used with form encoding.");
        }
    }

    private RuntimeException methodError(String message) {
        return new IllegalArgumentException(message + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    RequestBuilder newRequestBuilder(Object[] args) throws IOException {
        RequestBuilder builder = new RequestBuilder(httpMethod, retrofit.baseUrl(), relativeUrl, headers,
                isFormEncoded, isStreaming);
        if (args != null) {
            for (int i = 0; i < parameterHandlers.length; i++) {
                parameterHandlers[i].apply(builder, args[i]);
            }
        }
        return builder;
    }

    Request toRequest(Object[] args) throws IOException {
        return newRequestBuilder(args).build();
    }

    T toResponse(TypedInput body) throws IOException {
        return responseConverter.convert(body);
    }
}
