/*
 * Dagger factory for the legacy HttpClient2. Each get() resolves a Context and passes it to
 * NetworkModule.provideLegacyHttpClient. Preconditions rejects a null result. Because that module
 * method reaches into the global graph, get() works only once those bindings can be resolved.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import com.ss.android.common.http.HttpClient2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyHttpClientFactory implements Factory<HttpClient2> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  @Override
  public HttpClient2 get() {
    return provideLegacyHttpClient(module, contextProvider.get());
  }

  public LegacyHttpClientFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LegacyHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new LegacyHttpClientFactory(module, contextProvider);
  }

  public static HttpClient2 provideLegacyHttpClient(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLegacyHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
