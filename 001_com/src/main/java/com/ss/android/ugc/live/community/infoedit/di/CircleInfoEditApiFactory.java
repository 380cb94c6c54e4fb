/*
 * Dagger factory that supplies CircleInfoEditApi. It fetches a ServiceFactory from its provider
 * and passes it to CircleInfoEditModule.provideCircleInfoEditApi. The class keeps no instance
 * itself, so each get() call builds the API again.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleInfoEditApiFactory implements Factory<CircleInfoEditApi> {
  private final CircleInfoEditModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CircleInfoEditApiFactory(CircleInfoEditModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleInfoEditApi get() {
    // The provider is resolved here rather than in the constructor, so the ServiceFactory is
    // fetched fresh on each get().
    return provideCircleInfoEditApi(module, retrofitProvider.get());
  }

  public static CircleInfoEditApiFactory create(CircleInfoEditModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleInfoEditApiFactory(module, retrofitProvider);
  }

  public static CircleInfoEditApi provideCircleInfoEditApi(CircleInfoEditModule instance,
      ServiceFactory retrofit) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // handing null to injection.
    return Preconditions.checkNotNull(instance.provideCircleInfoEditApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
