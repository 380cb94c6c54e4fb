/*
 * Dagger factory for IReverfyAccountService with no dependencies, so create() returns the single
 * static instance. get() calls WebModule.provideIReverfyAccountService, which constructs a new
 * ReverifyAccountServiceImpl each time. A null result is rejected with a NullPointerException
 * carrying a fixed message.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.depend.web.IReverfyAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReverifyAccountServiceFactory implements Factory<IReverfyAccountService> {
  private static final ReverifyAccountServiceFactory INSTANCE = new ReverifyAccountServiceFactory();

  public ReverifyAccountServiceFactory() {
  }

  @Override public IReverfyAccountService get() {
    return provideIReverfyAccountService();
  }

  public static ReverifyAccountServiceFactory create() {
    return INSTANCE;
  }

  public static IReverfyAccountService provideIReverfyAccountService() {
    return Preconditions.checkNotNull(WebModule.provideIReverfyAccountService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
