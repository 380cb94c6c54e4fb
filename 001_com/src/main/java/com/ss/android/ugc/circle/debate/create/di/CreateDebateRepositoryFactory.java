/*
 * Builds a CircleDebateCreateRepository for Dagger from two dependencies, an ImageAuthKeyApi and a
 * CircleDebateCreateApi. Both are pulled from providers when get() runs and handed to the module
 * in that order. The second provider's type matches what CreateDebateApiFactory produces, so that
 * factory can serve as it, chaining ServiceFactory through to the repository.
 */
package com.ss.android.ugc.circle.debate.create.di;

import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateApi;
import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateRepository;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateDebateRepositoryFactory implements Factory<CircleDebateCreateRepository> {
  private final CircleDebateCreateModule module;
  private final javax.inject.Provider<ImageAuthKeyApi> imageAuthKeyApi;
  private final javax.inject.Provider<CircleDebateCreateApi> createDebateApi;

  public CreateDebateRepositoryFactory(CircleDebateCreateModule module,
      javax.inject.Provider<ImageAuthKeyApi> imageAuthKeyApi,
      javax.inject.Provider<CircleDebateCreateApi> createDebateApi) {
    this.module = module;
    this.imageAuthKeyApi = imageAuthKeyApi;
    this.createDebateApi = createDebateApi;
  }

  @Override
  public CircleDebateCreateRepository get() {
    return provideCircleDebateCreateRepository(module, imageAuthKeyApi.get(), createDebateApi.get());
  }

  public static CircleDebateCreateRepository provideCircleDebateCreateRepository(
      CircleDebateCreateModule circleDebateCreateModule, ImageAuthKeyApi imageAuthKeyApi,
      CircleDebateCreateApi createDebateApi) {
    return Preconditions.checkNotNull(
        circleDebateCreateModule.provideCircleDebateCreateRepository(imageAuthKeyApi, createDebateApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the providers unresolved, so no dependency is created until get().
   */
  public static CreateDebateRepositoryFactory create(CircleDebateCreateModule module,
      javax.inject.Provider<ImageAuthKeyApi> imageAuthKeyApi,
      javax.inject.Provider<CircleDebateCreateApi> createDebateApi) {
    return new CreateDebateRepositoryFactory(module, imageAuthKeyApi, createDebateApi);
  }
}
