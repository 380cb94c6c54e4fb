/*
 * A Dagger Factory that builds a PluginConfigLoader by taking a context and a download manager
 * from its two providers.
 */
package com.ss.android.ugc.live.plugin.core;

import android.content.Context;

import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class PluginConfigLoaderFactory implements Factory<PluginConfigLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<IPluginDownloadManager> downloadManagerProvider;

  /**
   * Each call asks both providers again and constructs a new loader, so nothing is cached in this
   * class.
   */
  @Override
  public PluginConfigLoader get() {
    return new PluginConfigLoader(contextProvider.get(), downloadManagerProvider.get());
  }

  public PluginConfigLoaderFactory(Provider<Context> contextProvider, Provider<IPluginDownloadManager> downloadManagerProvider) {
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static PluginConfigLoaderFactory create(Provider<Context> contextProvider, Provider<IPluginDownloadManager> downloadManagerProvider) {
    return new PluginConfigLoaderFactory(contextProvider, downloadManagerProvider);
  }

  /**
   * Builds a loader directly from arguments that are already resolved, without going through the
   * providers.
   */
  public static PluginConfigLoader newInstance(Context applicationContext, IPluginDownloadManager downloadManager) {
    return new PluginConfigLoader(applicationContext, downloadManager);
  }
}
