/*
 * Creates the ServiceProvider from NetworkModule.provideRetrofitFactory with the same inputs as
 * RetrofitDelegateFactory minus the executor provider. Context and RequestDelayPolicy are resolved
 * per get(), Gson sits behind a per-call Lazy, and the NetworkClient is passed as its Provider.
 * Each get() calls the module again, and a null result throws NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import com.bytedance.ttnet.client.NetworkClient;
import com.google.gson.Gson;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.retrofit.ServiceProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitFactoryFactory implements Factory<ServiceProvider> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  /**
   * Handed on unresolved, so the module decides whether it takes one client up front or calls
   * get() for each use.
   */
  private final Provider<NetworkClient> ttNetClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<RequestDelayPolicy> requestDelayManagerProvider;
  /**
   * gsonProvider is called at most once per ServiceProvider, on the first Lazy.get(); if the
   * module never reads Gson, it is not built at all.
   */
  @Override
  public ServiceProvider get() {
    return provideRetrofitFactory(module, contextProvider.get(), ttNetClientProvider, DoubleCheck.lazy(gsonProvider), requestDelayManagerProvider.get());
  }
  public RetrofitFactoryFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<NetworkClient> ttNetClientProvider, Provider<Gson> gsonProvider, Provider<RequestDelayPolicy> requestDelayManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ttNetClientProvider = ttNetClientProvider;
    this.gsonProvider = gsonProvider;
    this.requestDelayManagerProvider = requestDelayManagerProvider;
  }
  public static RetrofitFactoryFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<NetworkClient> ttNetClientProvider, Provider<Gson> gsonProvider, Provider<RequestDelayPolicy> requestDelayManagerProvider) {
    return new RetrofitFactoryFactory(module,
    contextProvider, ttNetClientProvider, gsonProvider, requestDelayManagerProvider);
  }
  /**
   * Static so that callers who already hold the values can skip the factory instance.
   */
  public static ServiceProvider provideRetrofitFactory(NetworkModule module, Context context,
      Provider<NetworkClient> ttNetClientProvider, Lazy<Gson> gson, RequestDelayPolicy requestDelayManagerProvider) {
    return Preconditions.checkNotNull(module.provideRetrofitFactory(context, ttNetClientProvider, gson, requestDelayManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
