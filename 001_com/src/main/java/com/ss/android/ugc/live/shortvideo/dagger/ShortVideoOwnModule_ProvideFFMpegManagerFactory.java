/*
 * Provides FFMpegManager to Dagger through ShortVideoOwnModule.provideFFMpegManager(), which never
 * reads the graph. The factory stores only the module.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.medialib.coexist.FFMpegManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideFFMpegManagerFactory implements Factory<FFMpegManager> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideFFMpegManagerFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public FFMpegManager get() {
    return provideFFMpegManager(module);
  }

  public static ShortVideoOwnModule_ProvideFFMpegManagerFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideFFMpegManagerFactory(module);
  }

  /**
   * The null check still applies: a null getInstance() result throws NullPointerException here
   * instead of reaching the injection site.
   */
  public static FFMpegManager provideFFMpegManager(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideFFMpegManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
