/*
 * Supplies IDraftService from the module's provideIDraftService(), which draws on DraftManager
 * rather than the graph. The factory keeps only the module.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.provide.IDraftService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideIDraftServiceFactory implements Factory<IDraftService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideIDraftServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IDraftService get() {
    return provideIDraftService(module);
  }

  public static ShortVideoOwnModule_ProvideIDraftServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideIDraftServiceFactory(module);
  }

  /**
   * Checks the DraftManager result for null and throws NullPointerException rather than pass null
   * on to an injection site.
   */
  public static IDraftService provideIDraftService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideIDraftService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
