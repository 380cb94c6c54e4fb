/*
 * Dagger factory for the API OkHttpClient. On each get() it resolves a Context and a Dns from
 * their providers and hands them to NetworkModule.provideApiOkhttpClient. The static provide
 * method turns a null result into a NullPointerException through Preconditions. The class keeps no
 * instance itself, so every get() runs the module method again.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class ApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dns> dnsProvider;

  @Override
  public OkHttpClient get() {
    // Both providers are queried at get() time rather than at construction, so their values are
    // fetched only when a client is requested.
    return provideApiOkhttpClient(module, contextProvider.get(), dnsProvider.get());
  }

  public static ApiOkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Dns> dnsProvider) {
    return new ApiOkHttpClientFactory(module, contextProvider, dnsProvider);
  }

  public ApiOkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Dns> dnsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dnsProvider = dnsProvider;
  }

  public static OkHttpClient provideApiOkhttpClient(NetworkModule instance, Context context, Dns dns) {
    return Preconditions.checkNotNull(instance.provideApiOkhttpClient(context, dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
