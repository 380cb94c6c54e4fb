/*
 * Dagger factory that produces the ExcitationApi binding by handing a ServiceFactory to
 * ExcitationModule.provideExcitationhApi. In the shown module, that method calls retrofit.create
 * for the ExcitationApi interface. get fetches the ServiceFactory from its provider and calls the
 * module on every invocation, so this factory does no caching of its own.
 */
package com.ss.android.ugc.live.ad.detail.excitation.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.ad.detail.excitation.repository.ExcitationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExcitationApiFactory implements Factory<ExcitationApi> {
  private final ExcitationModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public ExcitationApi get() {
    return provideExcitationhApi(module, retrofitProvider.get());
  }

  public ExcitationApiFactory(ExcitationModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ExcitationApiFactory create(ExcitationModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new ExcitationApiFactory(module, retrofitProvider);
  }

  public static ExcitationApi provideExcitationhApi(ExcitationModule instance,
      ServiceFactory retrofit) {
    // A null service is rejected with a NullPointerException carrying this message, since the
    // provides method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideExcitationhApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
