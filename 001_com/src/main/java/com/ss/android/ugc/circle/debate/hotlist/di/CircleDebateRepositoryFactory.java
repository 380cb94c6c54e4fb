/*
 * Supplies a CircleDebateRepository by passing a CircleDebateApi from its provider to the module's
 * provideCircleDebateRepository. By type it sits between CircleDebateApiFactory and
 * CircleDebateViewModelFactory: it consumes the first one's product and yields what the second
 * consumes.
 */
package com.ss.android.ugc.circle.debate.hotlist.di;

import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateApi;
import com.ss.android.ugc.circle.debate.hotlist.repository.CircleDebateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleDebateRepositoryFactory implements Factory<CircleDebateRepository> {
  private final CircleDebateDataModule module;
  private final javax.inject.Provider<CircleDebateApi> circleDebateApi;

  public CircleDebateRepositoryFactory(CircleDebateDataModule module,
      javax.inject.Provider<CircleDebateApi> circleDebateApi) {
    this.module = module;
    this.circleDebateApi = circleDebateApi;
  }

  @Override
  public CircleDebateRepository get() {
    return provideCircleDebateRepository(module, circleDebateApi.get());
  }

  public static CircleDebateRepository provideCircleDebateRepository(
      CircleDebateDataModule circleDebateDataModule, CircleDebateApi circleDebateApi) {
    return Preconditions.checkNotNull(
        circleDebateDataModule.provideCircleDebateRepository(circleDebateApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircleDebateRepositoryFactory create(CircleDebateDataModule module,
      javax.inject.Provider<CircleDebateApi> circleDebateApi) {
    return new CircleDebateRepositoryFactory(module, circleDebateApi);
  }
}
