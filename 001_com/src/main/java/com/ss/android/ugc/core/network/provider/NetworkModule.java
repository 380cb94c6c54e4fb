/*
 * Dagger module that builds the app's network stack as singletons: a custom Dns, three
 * OkHttpClients set up per use, and a Gson using snake_case with response-wrapper adapters. It
 * also builds a legacy HttpClient2, a TTNet client that boots TTNet on the call path, and two
 * retrofit service factories. Several providers reach back into the global graph through
 * GraphProvider for the API hook and ExtraHook, so those bindings must resolve when the providers
 * run. The API client captures whatever default CookieHandler exists when it is built, so it uses
 * the handler from CookieInitializer only if that ran first.
 */
package com.ss.android.ugc.core.network.provider;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.ies.api.ApiRequestHandler;
import com.bytedance.ies.http.cookie.CookieJarAdapter;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.bytedance.ttnet.client.TTNetHttpClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.dns.DnsMappingResolver;
import com.ss.android.ugc.core.di.monitor.NetworkMonitorImpl;
import com.ss.android.ugc.core.di.qualifier.OkHttpForApi;
import com.ss.android.ugc.core.di.qualifier.OkHttpForExternal;
import com.ss.android.ugc.core.di.qualifier.OkHttpForMedia;
import com.ss.android.ugc.core.network.AccountTokenInitializer;
import com.ss.android.ugc.core.network.ErrorReportingCall;
import com.ss.android.ugc.core.network.LocaleParamsInitializer;
import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.NetworkSettings;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.network.adapter.BooleanTypeAdapter;
import com.ss.android.ugc.core.network.adapter.IntegerTypeAdapter;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.ugc.core.network.client.NetworkClient2Impl;
import com.ss.android.ugc.core.network.fastfeed.AfterFeedExecutorProvider;
import com.ss.android.ugc.core.network.fastfeed.BootAwareExecutorProvider;
import com.ss.android.ugc.core.network.fastfeed.FastFeedCallAdapterFactory;
import com.ss.android.ugc.core.network.interceptor.QueryHeaderInterceptor;
import com.ss.android.ugc.core.network.interceptor.RequestParamsInterceptor;
import com.ss.android.ugc.core.network.interceptor.ResponseErrorInterceptor;
import com.ss.android.ugc.core.network.gson.BaseListResponseAdapterFactory;
import com.ss.android.ugc.core.network.gson.BaseResponseAdapterFactory;
import com.ss.android.ugc.core.network.gson.ListResponseAdapterFactory;
import com.ss.android.ugc.core.network.gson.TTListResponseAdapterFactory;
import com.ss.android.ugc.core.network.gson.TTResponseAdapterFactory;
import com.ss.android.ugc.core.network.legacyclient.LegacyHttpClient;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.network.params.ExtraHook;
import com.ss.android.ugc.core.retrofit.RetrofitServiceProviderImpl;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.thread.GlobalThreadPools;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

@Module
public class NetworkModule {
    /**
     * Base URL prefix handed to the retrofit ServiceFactory built in provideRetrofitDelegate.
     */
    private static final String apiUrlPrefix = ApiConstants.API_URL_PREFIX_I;
    /**
     * Caller-supplied Gson adapter factories; may be null, in which case only the built-in
     * adapters are registered.
     */
    private final Provider<List<TypeAdapterFactory>> typeAdapterFactories;


    public NetworkModule(Provider<List<TypeAdapterFactory>> typeAdapterFactories) {
        this.typeAdapterFactories = typeAdapterFactories;
    }

    @Provides
    @Singleton
    public Dns provideDns() {
        // Being a singleton, the same resolver instance is injected into both the API and media
        // clients.
        return new DnsMappingResolver();
    }

    @Provides
    @Singleton
    public NetworkService provideNetWorkService() {
        // Fully qualified because the imported NetworkDependImpl is a different class, the one
        // provideNetDepend returns.
        return new com.ss.android.ugc.live.network.NetworkDependImpl();
    }

    @Provides
    @Singleton
    public NetworkClient2 provideNetworkClientService() {
        return new NetworkClient2Impl();
    }


    @OkHttpForExternal
    @Provides
    @Singleton
    public OkHttpClient provideExternalOkHttpClient() {
        // External client: 60 s timeouts, connection retry and redirects, and a pool keeping up to
        // 5 idle connections for 1 minute. Unlike the API client, it has no interceptor, cookie
        // jar or custom Dns.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = 60000;
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES));
        // Restricting protocols to HTTP/1.1 drops HTTP/2 negotiation for this client.
        if (NetworkSettings.OKHTTP_ONLY_HTTP_1_1.getValue()) {
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        }
        // With the unified pool, calls run on the shared download executor instead of OkHttp's own
        // dispatcher threads; otherwise OkHttp's default dispatcher is used.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            builder.dispatcher(new Dispatcher(GlobalThreadPools.apiDownloadExecutor()));
        }
        return builder.build();
    }


    @Provides
    @Singleton
    public Gson provideGson() {
        // The naming policy maps a field such as userName to the JSON key user_name.
        GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // The provider is queried once per call of this method; since the result is a singleton,
        // that normally means once.
        List<TypeAdapterFactory> adapterFactories = typeAdapterFactories != null ? typeAdapterFactories.get() : null;

        if (adapterFactories != null)
            for (TypeAdapterFactory factory : adapterFactories) {
                gsonBuilder.registerTypeAdapterFactory(factory);
            }

        gsonBuilder.registerTypeAdapterFactory(new BaseResponseAdapterFactory())
                .registerTypeAdapterFactory(new BaseListResponseAdapterFactory())
                .registerTypeAdapterFactory(new ListResponseAdapterFactory())
                .registerTypeAdapterFactory(new TTResponseAdapterFactory())
                .registerTypeAdapterFactory(new TTListResponseAdapterFactory());


        // Each adapter is registered for both the boxed and primitive type because Gson looks them
        // up as separate types, so registering only one would leave fields of the other type on
        // Gson's default handling.
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter());

        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    public INetworkMonitor networkMonitor(Context context) {
        return new NetworkMonitorImpl(context);
    }

    @Provides
    @Singleton
    public AfterFeedExecutorProvider provideFeedRelationExecutors(BootService bootService) {
        // Wraps the boot service so feed-related work can be scheduled according to boot state.
        return new BootAwareExecutorProvider(bootService);
    }

    @Provides
    @Singleton
    public RequestDelayPolicy provideRequestDelayManager(BootService bootService) {
        return new RequestDelayPolicy(bootService);
    }

    @Provides
    @Singleton
    public TTNetBootstrap provideTTNetInitializer(Lazy<NetworkDependImpl> networkDepend) {
        // Lazy, so NetworkDependImpl is created only when the bootstrap actually asks for it.
        return new TTNetBootstrap(networkDepend);
    }

    @Provides
    @Singleton
    public HttpClient2 provideLegacyHttpClient(Context context) {
        // The API hook and extra hook are looked up from the global graph when the client is
        // built, not injected.
        ApiRequestHandler apiHandler = GraphProvider.combinationGraph().apiHook();
        ExtraHook extraHook = GraphProvider.binding(NetworkComponent.class).extraHook();
        LegacyHttpClient httpClient = new LegacyHttpClient(context, apiHandler, extraHook);
        // Same 60 s connect and read timeouts as the OkHttp clients; the setters return the
        // client, so they can be chained.
        httpClient.setConnectTimeOut(60000L).setReadTimeOut(60000L);
        return httpClient;
    }


    @OkHttpForApi
    @Provides
    @Singleton
    public OkHttpClient provideApiOkhttpClient(final Context context, Dns dns) {
        ApiRequestHandler apiHandler = GraphProvider.combinationGraph().apiHook();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = 60000;
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout,  TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout,  TimeUnit.MILLISECONDS);
        // Every API request passes through this interceptor, which receives the API hook.
        builder.addInterceptor(new QueryHeaderInterceptor(apiHandler));
        builder.dns(dns);
        builder.connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES));
        // Only the main process gets a cookie jar; API calls from other processes send and store
        // no cookies through this client.
        if (ToolUtils.isMainProcess(context)) {
            // The default handler is read once here, so a handler installed after this client is
            // built is not seen by it.
            builder.cookieJar(new CookieJarAdapter(CookieHandler.getDefault()));
        }
        builder.followRedirects(true);
        // API calls use their own executor, separate from the download executor shared by the
        // external and media clients.
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            builder.dispatcher(new Dispatcher(GlobalThreadPools.apiExecutor()));
        }
        return builder.build();
    }


    @OkHttpForMedia
    @Provides
    @Singleton
    public OkHttpClient provideMediaOkhttpClient(final Context context, Dns dns) {
        // Media client: same timeouts, Dns, pool and redirects as the API client, but with no
        // interceptor and no cookie jar.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = 60000;
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout,  TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout,  TimeUnit.MILLISECONDS);
        builder.dns(dns);
        builder.connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES));
        builder.followRedirects(true);
        if (GlobalThreadPools.useUnifiedThreadPool()) {
            builder.dispatcher(new Dispatcher(GlobalThreadPools.apiDownloadExecutor()));
        }
        return builder.build();
    }


    @Provides
    @Singleton
    public NetworkDependImpl provideNetDepend(Context context, IPlugin plugin, Lazy<ILocation> lazyLocation) {
        return new NetworkDependImpl(context, plugin, lazyLocation);
    }


    @Provides
    @Singleton
    public TTNetHttpClient provideNetworkClient(Application application, Lazy<IPlugin> lazyPlugin, TTNetBootstrap bootstrap) {
        return new TTNetHttpClient() {
            @Override
            public SsCall newSsCall(Request request) throws IOException {
                // Runs before every new call, so the first request is what starts TTNet, and each
                // later request passes through the bootstrap again.
                bootstrap.initialize(application, lazyPlugin.get());
                SsCall ssCall = super.newSsCall(request);
                // The flag is read on every call; a null call, or a disabled dispatcher, returns
                // the call unwrapped.
                if (ssCall != null && GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
                    return new ErrorReportingCall(ssCall);
                }
                return ssCall;
            }
        };
    }


    @Provides
    @Singleton
    public ServiceProvider provideRetrofitFactory(
            final Context context,
            Provider<TTNetHttpClient> clientProvider,
            Lazy<Gson> gson,
            RequestDelayPolicy requestDelayPolicy) {
        // The client provider and lazy Gson defer creating those objects until the service
        // provider needs them.
        return new RetrofitServiceProviderImpl(context, clientProvider, gson, requestDelayPolicy);

    }

    @Provides
    @Singleton
    public ServiceFactory provideRetrofitDelegate(
            final Context context,
            Provider<TTNetHttpClient> clientProvider,
            Lazy<Gson> gson,
            AfterFeedExecutorProvider feedExecutorProvider,
            RequestDelayPolicy requestDelayPolicy) {
        // The arguments after the client provider are lambdas, so the converter, interceptor list
        // and call adapter are built only when the factory invokes them, not when this provider
        // runs.
        return new com.ss.android.ugc.core.retrofit.RetrofitServiceFactory(
                apiUrlPrefix,
                clientProvider,
                () -> GsonConverterFactory.create(gson.get()),
                () -> {
                    // Locale parameters and the account token are initialized before the
                    // interceptors are created, so building the interceptor list is what triggers
                    // them.
                    LocaleParamsInitializer.initialize(context);
                    AccountTokenInitializer.initialize(context);
                    ApiRequestHandler apiHandler = GraphProvider.combinationGraph().apiHook();
                    ExtraHook extraHook = GraphProvider.binding(NetworkComponent.class).extraHook();
                    // The request-parameter interceptor is added before the response-error
                    // interceptor, and that is the order they are handed to the factory.
                    List interceptors = new ArrayList<>();
                    interceptors.add(new RequestParamsInterceptor(apiHandler));
                    interceptors.add(new ResponseErrorInterceptor(context, apiHandler, extraHook));
                    return interceptors;
                },
                () -> new FastFeedCallAdapterFactory(RxJava2CallAdapterFactory.createAsync(), requestDelayPolicy)
        );
    }
}
