/*
 * Provides the IPluginPostSynchronizer binding through ShortVideoOwnModule.provideSyncService(),
 * called once per get().
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginPostSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideSyncServiceFactory implements Factory<IPluginPostSynchronizer> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideSyncServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  /**
   * Carries no state besides the module, so every call runs the module method again.
   */
  @Override
  public IPluginPostSynchronizer get() {
    return provideSyncService(module);
  }

  public static ShortVideoOwnModule_ProvideSyncServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideSyncServiceFactory(module);
  }

  /**
   * A null synchronizer is converted to a NullPointerException with the message below before it
   * can be injected.
   */
  public static IPluginPostSynchronizer provideSyncService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideSyncService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
