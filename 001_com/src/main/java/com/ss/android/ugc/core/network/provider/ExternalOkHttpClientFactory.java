/*
 * Dagger factory for the external OkHttpClient. It takes no dependencies beyond the module, and
 * each get() calls NetworkModule.provideExternalOkHttpClient, failing with a NullPointerException
 * through Preconditions if the module returns null.
 */
package com.ss.android.ugc.core.network.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ExternalOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  @Override
  public OkHttpClient get() {
    return provideExternalOkHttpClient(module);
  }

  public ExternalOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static ExternalOkHttpClientFactory create(NetworkModule module) {
    return new ExternalOkHttpClientFactory(module);
  }

  public static OkHttpClient provideExternalOkHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideExternalOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
