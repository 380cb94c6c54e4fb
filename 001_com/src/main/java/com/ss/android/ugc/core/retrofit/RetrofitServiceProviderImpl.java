/*
 * Creates RetrofitServiceFactory instances keyed by base URL and caches some of them. Each factory
 * is wired with a Gson converter, an interceptor list, and an async RxJava2 call adapter wrapped
 * in FastFeedCallAdapterFactory together with the request delay policy. The lambdas are providers,
 * so Gson loading, the locale and account-token initializers and the graph lookups run only when a
 * factory first builds its Retrofit, not when get returns. getWithoutResponseInterceptor never
 * touches the cache. The converter overloads always write to it, and read it only when useCache is
 * true.
 */
package com.ss.android.ugc.core.retrofit;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.LocaleParamsInitializer;
import com.ss.android.ugc.core.network.AccountTokenInitializer;
import com.ss.android.ugc.core.network.fastfeed.FastFeedCallAdapterFactory;
import com.ss.android.ugc.core.network.interceptor.ApiHookInterceptor;
import com.ss.android.ugc.core.network.interceptor.ResponseInterceptor;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.network.params.ExtraHook;
import com.ss.android.ugc.core.network.provider.NetworkComponent;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public class RetrofitServiceProviderImpl implements ServiceProvider {
    /**
     * Keys are compared as exact strings, so URLs that differ only by a trailing slash get
     * separate factories.
     */
    private Map<String, ServiceFactory> servicesByHost = new HashMap<>();
    private Provider<? extends com.bytedance.ttnet.c.d> ttnetConfig;

    private Lazy<Gson> gsonLazy;
    private RequestDelayPolicy legacyClient;
    private Context context;

    @Override
    public ServiceFactory get(final String baseUrl) {
        if (servicesByHost.containsKey(baseUrl)) {
            return servicesByHost.get(baseUrl);
        }

        ServiceFactory service = new RetrofitServiceFactory(baseUrl,
            ttnetConfig,
            () -> GsonConverterFactory.create(gsonLazy.get()),
            () -> {
                // Runs at this factory's first Retrofit build, on whichever thread triggers it;
                // for Rx-returning calls that is an io thread.
                LocaleParamsInitializer.initialize(context);
                AccountTokenInitializer.initialize(context);
                com.bytedance.ies.api.b apiHook = GraphProvider.combinationGraph().apiHook();
                ExtraHook extraHook = GraphProvider.binding(NetworkComponent.class).extraHook();
                List<Interceptor> interceptors = new ArrayList<>();
                // ApiHookInterceptor goes in before ResponseInterceptor, and this list order is
                // the order passed to createRetrofit.
                interceptors.add(new ApiHookInterceptor(apiHook));
                interceptors.add(new ResponseInterceptor(context, apiHook,extraHook));
                return interceptors;
            },
            () -> new FastFeedCallAdapterFactory(
                RxJava2CallAdapterFactory.createAsync(),
                legacyClient)
        );
        servicesByHost.put(baseUrl, service);
        return service;
    }

    @Override
    public ServiceFactory getWithoutResponseInterceptor(final String baseUrl) {
        // Never cached: each call returns a new factory, and each of those builds its own Retrofit
        // on first use.
        return new RetrofitServiceFactory(baseUrl,
            ttnetConfig,
            () -> GsonConverterFactory.create(gsonLazy.get()),
            () -> {
                LocaleParamsInitializer.initialize(context);
                AccountTokenInitializer.initialize(context);
                com.bytedance.ies.api.b apiHook = GraphProvider.combinationGraph().apiHook();
                // Only ApiHookInterceptor; ResponseInterceptor and the extra hook lookup are left
                // out.
                List<Interceptor> interceptors = new ArrayList<>();
                interceptors.add(new ApiHookInterceptor(apiHook));
                return interceptors;
            },
            () -> new FastFeedCallAdapterFactory(
                RxJava2CallAdapterFactory.createAsync(),
                legacyClient)
        );
    }

    @Override
    public ServiceFactory get(String baseUrl, Provider<Converter.Factory> converterFactory) {
        // useCache is false, so this overload always builds a new factory.
        return get(baseUrl, converterFactory, false);
    }

    @Override
    public ServiceFactory get(String baseUrl, Provider<Converter.Factory> converterFactory, boolean useCache) {
        // On a hit the given converterFactory is ignored, and the cached factory, which may be
        // using Gson, is returned instead.
        if (useCache && servicesByHost.containsKey(baseUrl)) {
            return servicesByHost.get(baseUrl);
        }

        ServiceFactory service = new RetrofitServiceFactory(baseUrl,
            ttnetConfig,
            converterFactory,
            () -> {
                LocaleParamsInitializer.initialize(context);
                AccountTokenInitializer.initialize(context);
                com.bytedance.ies.api.b apiHook = GraphProvider.combinationGraph().apiHook();
                ExtraHook extraHook = GraphProvider.binding(NetworkComponent.class).extraHook();
                List<Interceptor> interceptors = new ArrayList<>();
                interceptors.add(new ApiHookInterceptor(apiHook));
                interceptors.add(new ResponseInterceptor(context, apiHook, extraHook));
                return interceptors;
            },
            () -> new FastFeedCallAdapterFactory(
                RxJava2CallAdapterFactory.createAsync(),
                legacyClient)
        );
        // Written even when useCache is false, replacing any earlier entry: get(u, conv) followed
        // by get(u) returns the factory that uses conv.
        servicesByHost.put(baseUrl, service);
        return service;
    }

    /**
     * Only stores its dependencies; gsonLazy is not resolved here.
     */
    public RetrofitServiceProviderImpl(Context context,
                                      Provider<? extends com.bytedance.ttnet.c.d> ttnetConfig,
                                      Lazy<Gson> gsonLazy,
                                      RequestDelayPolicy legacyClient) {
        this.context = context;
        this.ttnetConfig = ttnetConfig;
        this.gsonLazy = gsonLazy;
        this.legacyClient = legacyClient;
    }

}
