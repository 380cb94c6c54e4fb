/*
 * Builds one Retrofit per factory on demand and hands out proxies for service interfaces that
 * create the real Retrofit service only on first use. The constructor's providers are read once,
 * inside getRetrofit. Calls declared to return Observable, Single or Completable are deferred and
 * subscribed on the io scheduler, so the Retrofit build and the real call run off the subscribing
 * thread. Every other return type is forwarded synchronously on the calling thread.
 */
package com.ss.android.ugc.core.retrofit;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.utils.RetrofitUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public class RetrofitServiceFactory implements ServiceFactory {
    private String baseUrl;
    private Provider<? extends com.bytedance.ttnet.c.d> ttnetConfig;

    private Provider<Converter.Factory> converterFactory;
    private Provider<List<Interceptor>> interceptors;
    private Provider<CallAdapter.Factory> callAdapterFactory;

    /**
     * Null until getRetrofit first succeeds; the shown code never resets it.
     */
    private AtomicReference<Retrofit> retrofitRef = new AtomicReference<>(null);

    public Retrofit getRetrofit() {
        // Double-checked: the unlocked read skips the monitor once the instance is built, and the
        // second check under the lock stops two threads from both running createRetrofit and the
        // providers.
        if (null == retrofitRef.get()) {
            synchronized (this) {
                if (null == retrofitRef.get()) {
                    // The providers are only called here, while the reference is still null, so
                    // the interceptors and adapters stay fixed for this factory's lifetime.
                    retrofitRef.set(
                        RetrofitUtils.createRetrofit(
                            baseUrl,
                            interceptors.get(),
                            converterFactory.get(),
                            callAdapterFactory.get(),
                            DelegatingClientProvider.of(ttnetConfig)
                        )
                    );
                }
            }
        }
        return retrofitRef.get();
    }

    @Override
    public <T> T create(Class<T> serviceClazz) {
        // Each handler keeps its own service field, so two create calls for the same interface
        // yield separate Retrofit services that share this factory's Retrofit.
        return (T) Proxy.newProxyInstance(
            serviceClazz.getClassLoader(),
            new Class<?>[]{serviceClazz},
            new InvocationHandler() {
                // volatile, so the unlocked read in getService sees a service fully published by
                // another thread.
                private volatile T service;

                private T getService() {
                    if (null == service) {
                        synchronized (this) {
                            if (null == service) {
                                service = getRetrofit().create(serviceClazz);
                            }
                        }
                    }
                    return service;
                }

                private Method resolveMethod(T impl, Method method) throws NoSuchMethodException {
                    // Finds the public method with the same name and parameter types on the
                    // implementation's class; a miss throws NoSuchMethodException, which the Rx
                    // branches emit as an error and the plain branch throws to the caller.
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes());
                }

                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    Object result = null;
                    // Return types are compared with ==, so only methods declared exactly as these
                    // three types are deferred. Anything else, including toString or hashCode
                    // called on the proxy, takes the synchronous branch and builds the service at
                    // once.
                    if (method.getReturnType() == Observable.class) {
                        // defer holds off getService, and with it the Retrofit build and
                        // interceptor setup, until subscription; the outer subscribeOn runs that
                        // work on the io scheduler.
                        result = Observable.defer(() -> {
                            T impl = getService();
                            Observable<?> observable;
                            try {
                                Method delegateMethod = resolveMethod(impl, method);
                                Observable<?> raw = (Observable<?>) delegateMethod.invoke(impl, args);
                                observable = raw.subscribeOn(Schedulers.io());
                            } catch (Throwable throwable) {
                                observable = Observable.error(throwable);
                            }
                            return observable;
                        }).subscribeOn(Schedulers.io());
                    } else if (method.getReturnType() == Single.class) {
                        result = Single.defer(() -> {
                            T impl = getService();
                            Single<?> single;
                            try {
                                Method delegateMethod = resolveMethod(impl, method);
                                Single<?> raw = (Single<?>) delegateMethod.invoke(impl, args);
                                single = raw.subscribeOn(Schedulers.io());
                            } catch (Throwable throwable) {
                                single = Single.error(throwable);
                            }
                            return single;
                        }).subscribeOn(Schedulers.io());
                    } else if (method.getReturnType() == Completable.class) {
                        result = Completable.defer(() -> {
                            T impl = getService();
                            Completable completable;
                            try {
                                Method delegateMethod = resolveMethod(impl, method);
                                Completable raw = (Completable) delegateMethod.invoke(impl, args);
                                completable = raw.subscribeOn(Schedulers.io());
                            } catch (Throwable throwable) {
                                completable = Completable.error(throwable);
                            }
                            return completable;
                        }).subscribeOn(Schedulers.io());
                    } else {
                        // Synchronous path: the service is built on the caller's thread, and
                        // reflection exceptions propagate out of the proxy call.
                        T impl = getService();
                        Method delegateMethod = resolveMethod(impl, method);
                        result = delegateMethod.invoke(impl, args);
                    }

                    return result;
                }
            });
    }

    /**
     * Only stores its arguments; no provider runs until the first getRetrofit.
     */
    public RetrofitServiceFactory(
        String baseUrl,
        Provider<? extends com.bytedance.ttnet.c.d> ttnetConfig,
        Provider<Converter.Factory> converterFactory,
        Provider<List<Interceptor>> interceptors,
        Provider<CallAdapter.Factory> callAdapterFactory) {
        this.baseUrl = baseUrl;
        this.ttnetConfig = ttnetConfig;

        this.converterFactory = converterFactory;
        this.interceptors = interceptors;
        this.callAdapterFactory = callAdapterFactory;
    }
}
