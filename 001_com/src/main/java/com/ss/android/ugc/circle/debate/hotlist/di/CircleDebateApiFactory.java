/*
 * Supplies a CircleDebateApi from CircleDebateDataModule by passing it a ServiceFactory taken from
 * the provider. CircleDebateRepositoryFactory's provider takes this same type, so the two can be
 * linked.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleDebateApiFactory implements Factory<CircleDebateApi> {
  private final CircleDebateDataModule module;
  private final javax.inject.Provider<ServiceFactory> serviceFactory;

  public CircleDebateApiFactory(CircleDebateDataModule module,
      javax.inject.Provider<ServiceFactory> serviceFactory) {
    this.module = module;
    this.serviceFactory = serviceFactory;
  }

  @Override
  public CircleDebateApi get() {
    return provideCircleDebateApi(module, serviceFactory.get());
  }

  public static CircleDebateApi provideCircleDebateApi(CircleDebateDataModule circleDebateDataModule,
      ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(
        circleDebateDataModule.provideCircleDebateApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircleDebateApiFactory create(CircleDebateDataModule module,
      javax.inject.Provider<ServiceFactory> serviceFactory) {
    return new CircleDebateApiFactory(module, serviceFactory);
  }
}
