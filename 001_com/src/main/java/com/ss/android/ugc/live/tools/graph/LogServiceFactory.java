/*
 * Supplies ILogService by delegating get() to ShortVideoModule2.logService(), that is, to the
 * graph's logService(). This class stores only the module.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogServiceFactory implements Factory<ILogService> {
  private final ShortVideoModule2 module;

  public LogServiceFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public ILogService get() {
    return provideLogService(module);
  }

  public static LogServiceFactory create(ShortVideoModule2 module) {
    return new LogServiceFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#logService()} */
  public static ILogService provideLogService(ShortVideoModule2 instance) {
    // checkNotNull guards the non-null contract: a null from the module throws
    // NullPointerException with this text.
    return Preconditions.checkNotNull(
        instance.logService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
