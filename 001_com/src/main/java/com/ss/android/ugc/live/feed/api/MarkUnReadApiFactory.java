/*
 * Dagger factory for MarkUnReadApi. It keeps a MarkUnReadApiModule instance because that module's
 * provider method is an instance method, unlike the static module methods used by the other
 * factories.
 */
package com.ss.android.ugc.live.feed.api;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarkUnReadApiFactory implements Factory<MarkUnReadApi> {
  private final MarkUnReadApiModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public MarkUnReadApiFactory(MarkUnReadApiModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarkUnReadApi get() {
    // Resolves the ServiceFactory on each call and asks the stored module to create the Retrofit
    // service.
    return provideMarkUnReadApi(module, retrofitProvider.get());
  }

  public static MarkUnReadApiFactory create(MarkUnReadApiModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new MarkUnReadApiFactory(module, retrofitProvider);
  }

  public static MarkUnReadApi provideMarkUnReadApi(MarkUnReadApiModule instance, ServiceFactory retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMarkUnReadApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
