/*
 * Creates the ServiceFactory from NetworkModule.provideRetrofitDelegate, combining a Context, the
 * TTNet NetworkClient, Gson, an IExecutorProvider and a RequestDelayPolicy. The inputs arrive in
 * three forms. Context, executor provider and delay policy are resolved on each get(), Gson is
 * wrapped in a Lazy created once per call, and the NetworkClient is passed as the raw Provider so
 * the module chooses when, and how often, to obtain a client. A null result is rejected with
 * NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import com.bytedance.ttnet.client.NetworkClient;
import com.google.gson.Gson;
import com.ss.android.ugc.core.network.fastfeed.IExecutorProvider;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitDelegateFactory implements Factory<ServiceFactory> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  /**
   * Kept as a Provider rather than resolved, so building this ServiceFactory does not by itself
   * force a NetworkClient to exist.
   */
  private final Provider<NetworkClient> ttNetClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<IExecutorProvider> fastFeedProvider;
  private final Provider<RequestDelayPolicy> requestDelayManagerProvider;
  /**
   * Evaluation runs left to right, so contextProvider, fastFeedProvider and then
   * requestDelayManagerProvider are called; gsonProvider and ttNetClientProvider are not called
   * here.
   */
  @Override
  public ServiceFactory get() {
    return provideRetrofitDelegate(module, contextProvider.get(), ttNetClientProvider, DoubleCheck.lazy(gsonProvider), fastFeedProvider.get(), requestDelayManagerProvider.get());
  }
  public RetrofitDelegateFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<NetworkClient> ttNetClientProvider, Provider<Gson> gsonProvider, Provider<IExecutorProvider> fastFeedProvider, Provider<RequestDelayPolicy> requestDelayManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ttNetClientProvider = ttNetClientProvider;
    this.gsonProvider = gsonProvider;
    this.fastFeedProvider = fastFeedProvider;
    this.requestDelayManagerProvider = requestDelayManagerProvider;
  }
  public static RetrofitDelegateFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<NetworkClient> ttNetClientProvider, Provider<Gson> gsonProvider, Provider<IExecutorProvider> fastFeedProvider, Provider<RequestDelayPolicy> requestDelayManagerProvider) {
    return new RetrofitDelegateFactory(module,
    contextProvider, ttNetClientProvider, gsonProvider, fastFeedProvider, requestDelayManagerProvider);
  }
  public static ServiceFactory provideRetrofitDelegate(NetworkModule module, Context context,
      Provider<NetworkClient> ttNetClientProvider, Lazy<Gson> gson, IExecutorProvider iExecutorProvider, RequestDelayPolicy requestDelayManagerProvider) {
    return Preconditions.checkNotNull(module.provideRetrofitDelegate(context,ttNetClientProvider,gson,iExecutorProvider,requestDelayManagerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
