/*
 * A Dagger Factory that turns a context provider into a new PluginDownloadManager on every get().
 * The static create wraps a provider, and newInstance builds from a context already in hand.
 */
package com.ss.android.ugc.live.plugin.download;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class PluginDownloadManagerFactory implements Factory<PluginDownloadManager> {
  private final Provider<Context> contextProvider;

  @Override
  public PluginDownloadManager get() {
    // The provider is queried on each call, and no instance is reused.
    return new PluginDownloadManager(contextProvider.get());
  }

  public PluginDownloadManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PluginDownloadManagerFactory create(Provider<Context> contextProvider) {
    return new PluginDownloadManagerFactory(contextProvider);
  }

  public static PluginDownloadManager newInstance(Context applicationContext) {
    return new PluginDownloadManager(applicationContext);
  }
}
