/*
 * A Dagger Factory for StubPlugin that holds one provider per constructor argument and resolves
 * all four each time it builds a plugin. The static create wraps providers into a factory, while
 * newInstance skips the providers and takes values that are already resolved.
 */
package com.ss.android.ugc.live.plugin.core;

import android.content.Context;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class StubPluginFactory implements Factory<StubPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<IPluginDownloadManager> downloadManagerProvider;

  private final Provider<IPluginConfigLoader> configLoaderProvider;

  /**
   * Supplies the AppVersionProvider that becomes the constructor's appInfoService argument.
   */
  private final Provider<AppVersionProvider> dependencyProvider;

  @Override
  public StubPlugin get() {
    // The providers are resolved in constructor order: context, download manager, config loader,
    // then version provider. Each one is still invoked even though StubPlugin keeps none of the
    // values, and a new plugin is returned on every call.
    return new StubPlugin(contextProvider.get(), downloadManagerProvider.get(), configLoaderProvider.get(), dependencyProvider.get());
  }

  public static StubPluginFactory create(Provider<Context> contextProvider, Provider<IPluginDownloadManager> downloadManagerProvider, Provider<IPluginConfigLoader> configLoaderProvider, Provider<AppVersionProvider> dependencyProvider) {
    return new StubPluginFactory(contextProvider, downloadManagerProvider, configLoaderProvider, dependencyProvider);
  }

  public static StubPlugin newInstance(Context applicationContext, IPluginDownloadManager downloadManager, IPluginConfigLoader configLoader, AppVersionProvider appInfoService) {
    return new StubPlugin(applicationContext, downloadManager, configLoader, appInfoService);
  }

  public StubPluginFactory(Provider<Context> contextProvider, Provider<IPluginDownloadManager> downloadManagerProvider, Provider<IPluginConfigLoader> configLoaderProvider, Provider<AppVersionProvider> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.dependencyProvider = dependencyProvider;
  }
}
