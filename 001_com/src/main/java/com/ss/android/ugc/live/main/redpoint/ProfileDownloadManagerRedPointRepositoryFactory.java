/*
 * Singleton factory for the profile download red-point repository. get() calls RedPointModule's
 * static provider directly, so neither a module instance nor dependencies are held, and a null
 * result throws.
 */
package com.ss.android.ugc.live.main.redpoint;

import com.ss.android.ugc.live.main.redpoint.repository2.RedPointRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDownloadManagerRedPointRepositoryFactory implements Factory<RedPointRepository> {
  private static final ProfileDownloadManagerRedPointRepositoryFactory INSTANCE = new ProfileDownloadManagerRedPointRepositoryFactory();

  /**
   * Always returns the one shared INSTANCE, which is stateless.
   */
  public static ProfileDownloadManagerRedPointRepositoryFactory create() {
    return INSTANCE;
  }

  public static RedPointRepository provideProfileDownloadManagerRedPointRepository() {
    return Preconditions.checkNotNull(
        RedPointModule.provideProfileDownloadManagerRedPointRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RedPointRepository get() {
    return provideProfileDownloadManagerRedPointRepository();
  }
}
