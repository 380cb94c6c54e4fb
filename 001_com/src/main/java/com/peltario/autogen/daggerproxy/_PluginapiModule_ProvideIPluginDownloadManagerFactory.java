/*
 * Dagger Factory for IPluginDownloadManager. create() or the constructor binds a _PluginapiModule,
 * and each get() calls its provideIPluginDownloadManager through the static helper below.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _PluginapiModule_ProvideIPluginDownloadManagerFactory implements Factory<IPluginDownloadManager> {
  private final _PluginapiModule module;

  /**
   * Nothing is cached here, so two get() calls reach the module twice; any reuse depends on what
   * PluginapiService returns.
   */
  @Override
  public IPluginDownloadManager get() {
    return provideIPluginDownloadManager(module);
  }

  public _PluginapiModule_ProvideIPluginDownloadManagerFactory(_PluginapiModule module) {
    this.module = module;
  }

  public static _PluginapiModule_ProvideIPluginDownloadManagerFactory create(_PluginapiModule module) {
    return new _PluginapiModule_ProvideIPluginDownloadManagerFactory(module);
  }

  public static IPluginDownloadManager provideIPluginDownloadManager(_PluginapiModule instance) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(instance.provideIPluginDownloadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
