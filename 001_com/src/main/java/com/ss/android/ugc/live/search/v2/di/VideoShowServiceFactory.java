/*
 * Supplies the MobService from SearchResultModule.provideVideoShowService, a binding with no
 * arguments, so only the module instance is held. get and the static proxy both call the module
 * and throw a NullPointerException if it returns null; neither keeps the service between calls.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.service.MobService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoShowServiceFactory implements Factory<MobService> {
  private final SearchResultModule module;

  public VideoShowServiceFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public MobService get() {
    return Preconditions.checkNotNull(
        module.provideVideoShowService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoShowServiceFactory create(SearchResultModule module) {
    return new VideoShowServiceFactory(module);
  }

  /** Proxies {@link SearchResultModule#provideVideoShowService()}. */
  public static MobService provideVideoShowService(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVideoShowService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
