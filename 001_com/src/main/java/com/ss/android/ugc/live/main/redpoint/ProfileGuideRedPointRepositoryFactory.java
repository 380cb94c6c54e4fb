/*
 * Singleton factory for the profile guide red-point repository. get() delegates to
 * RedPointModule's static provider, so no module instance is needed, and a null result throws.
 */
package com.ss.android.ugc.live.main.redpoint;

import com.ss.android.ugc.live.main.redpoint.repository2.RedPointRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileGuideRedPointRepositoryFactory implements Factory<RedPointRepository> {
  private static final ProfileGuideRedPointRepositoryFactory INSTANCE = new ProfileGuideRedPointRepositoryFactory();

  /**
   * Returns the single shared INSTANCE; it holds no state.
   */
  public static ProfileGuideRedPointRepositoryFactory create() {
    return INSTANCE;
  }

  public static RedPointRepository provideProfileGuideRedPointRepository() {
    return Preconditions.checkNotNull(
        RedPointModule.provideProfileGuideRedPointRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RedPointRepository get() {
    return provideProfileGuideRedPointRepository();
  }
}
