/*
 * Supplies a CircleDebateCreateApi to Dagger. It fetches a ServiceFactory from the provider and
 * passes it to the module's provideCircleDebateCreateApi. A null result is turned into a
 * NullPointerException rather than returned.
 */
package com.ss.android.ugc.circle.debate.create.di;

import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateDebateApiFactory implements Factory<CircleDebateCreateApi> {
  private final CircleDebateCreateModule module;
  private final javax.inject.Provider<ServiceFactory> provider;

  public CreateDebateApiFactory(CircleDebateCreateModule module, javax.inject.Provider<ServiceFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CircleDebateCreateApi get() {
    return provideCircleDebateCreateApi(module, provider.get());
  }

  public static CircleDebateCreateApi provideCircleDebateCreateApi(
      CircleDebateCreateModule circleDebateCreateModule, ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(
        circleDebateCreateModule.provideCircleDebateCreateApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; nothing is resolved until get() is called.
   */
  public static CreateDebateApiFactory create(CircleDebateCreateModule module,
      javax.inject.Provider<ServiceFactory> provider) {
    return new CreateDebateApiFactory(module, provider);
  }
}
