/*
 * Dagger Factory for FFMpegManager: each get() asks ShortVideoModule2.ffmpegManager(), which
 * returns FFMpegManager.getInstance(). The factory keeps no instance of its own.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.medialib.coexist.FFMpegManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FFMpegManagerFactory implements Factory<FFMpegManager> {
  private final ShortVideoModule2 module;

  public FFMpegManagerFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public FFMpegManager get() {
    return provideFFMpegManager(module);
  }

  public static FFMpegManagerFactory create(ShortVideoModule2 module) {
    return new FFMpegManagerFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#ffmpegManager()} */
  public static FFMpegManager provideFFMpegManager(ShortVideoModule2 instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.ffmpegManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
