/*
 * Dagger factory for the media OkHttpClient. It resolves a Context and a Dns on each get() and
 * delegates to NetworkModule.provideMediaOkhttpClient, with Preconditions turning a null result
 * into a NullPointerException. It keeps no instance itself.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class MediaOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dns> dnsProvider;

  @Override
  public OkHttpClient get() {
    // The context is handed on even though the media client builder in the module does not read
    // it.
    return provideMediaOkhttpClient(module, contextProvider.get(), dnsProvider.get());
  }

  public static MediaOkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<Dns> dnsProvider) {
    return new MediaOkHttpClientFactory(module, contextProvider, dnsProvider);
  }

  public MediaOkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<Dns> dnsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dnsProvider = dnsProvider;
  }

  public static OkHttpClient provideMediaOkhttpClient(NetworkModule instance, Context context, Dns dns) {
    return Preconditions.checkNotNull(instance.provideMediaOkhttpClient(context, dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
