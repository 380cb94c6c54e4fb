// Stand-in for the in-house Retrofit fork's Retrofit: create() proxies annotated service methods into client calls (not served by any registry).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Retrofit {
    private static volatile ExecutorService defaultHttpExecutor;

    private final Map<Method, ServiceMethod<?>> serviceMethodCache = new ConcurrentHashMap<>();
    private final String baseUrl;
    private final Client.Provider clientProvider;
    private final List<Interceptor> interceptors;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;
    private final Executor httpExecutor;
    private final Executor callbackExecutor;

    Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.clientProvider = builder.clientProvider;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        List<Converter.Factory> converters = new ArrayList<>();
        converters.add(new BuiltInConverters());
        converters.addAll(builder.converterFactories);
        this.converterFactories = Collections.unmodifiableList(converters);
        this.callbackExecutor = builder.callbackExecutor != null ? builder.callbackExecutor : mainThreadExecutor();
        List<CallAdapter.Factory> adapters = new ArrayList<>(builder.adapterFactories);
        adapters.add(new DefaultCallAdapterFactory(callbackExecutor));
        this.adapterFactories = Collections.unmodifiableList(adapters);
        this.httpExecutor = builder.httpExecutor != null ? builder.httpExecutor : defaultHttpExecutor();
    }

    private static Executor mainThreadExecutor() {
        try {
            android.os.Looper looper = android.os.Looper.getMainLooper();
            if (looper == null) {
                return null;
            }
            final android.os.Handler handler = new android.os.Handler(looper);
            return handler::post;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Executor defaultHttpExecutor() {
        if (defaultHttpExecutor == null) {
            synchronized (Retrofit.class) {
                if (defaultHttpExecutor == null) {
                    defaultHttpExecutor = Executors.newCachedThreadPool(r -> {
                        Thread thread = new Thread(r, "retrofit-http");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return defaultHttpExecutor;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    }
                    ServiceMethod<Object> serviceMethod = (ServiceMethod<Object>) loadServiceMethod(method);
                    SsHttpCall<Object> call = new SsHttpCall<>(serviceMethod, args);
                    return serviceMethod.callAdapter.adapt(call);
                });
    }

    ServiceMethod<?> loadServiceMethod(Method method) {
        ServiceMethod<?> result = serviceMethodCache.get(method);
        if (result == null) {
            synchronized (serviceMethodCache) {
                result = serviceMethodCache.get(method);
                if (result == null) {
                    result = new ServiceMethod<>(this, method);
                    serviceMethodCache.put(method, result);
                }
            }
        }
        return result;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Client client() {
        Client client = clientProvider == null ? null : clientProvider.get();
        if (client == null) {
            throw new IllegalStateException("no client");
        }
        return client;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public Executor httpExecutor() {
        return httpExecutor;
    }

    public CallAdapter<?> callAdapter(Type returnType, Annotation[] annotations) {
        return nextCallAdapter(null, returnType, annotations);
    }

    public CallAdapter<?> nextCallAdapter(CallAdapter.Factory skipPast, Type returnType, Annotation[] annotations) {
        int start = adapterFactories.indexOf(skipPast) + 1;
        for (int i = start; i < adapterFactories.size(); i++) {
            CallAdapter<?> adapter = adapterFactories.get(i).get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    public <T> Converter<TypedInput, T> responseBodyConverter(Type type, Annotation[] annotations) {
        return nextResponseBodyConverter(null, type, annotations);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<TypedInput, T> nextResponseBodyConverter(Converter.Factory skipPast, Type type,
                                                                 Annotation[] annotations) {
        int start = converterFactories.indexOf(skipPast) + 1;
        for (int i = start; i < converterFactories.size(); i++) {
            Converter<TypedInput, ?> converter = converterFactories.get(i).responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<TypedInput, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate response converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                             Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, TypedOutput> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, TypedOutput>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate request converter for " + type);
    }

    public static final class Builder {
        private String baseUrl;
        private Client.Provider clientProvider;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        private Executor httpExecutor;
        private Executor callbackExecutor;

        public Builder() {
        }

        public Builder client(Client.Provider provider) {
            if (provider == null) {
                throw new NullPointerException("provider == null");
            }
            this.clientProvider = provider;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException("baseUrl == null");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new NullPointerException("interceptor == null");
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            adapterFactories.add(factory);
            return this;
        }

        public Retrofit build() {
            if (clientProvider == null) {
                throw new IllegalStateException("Client required.");
            }
            return new Retrofit(this);
        }
    }
}
