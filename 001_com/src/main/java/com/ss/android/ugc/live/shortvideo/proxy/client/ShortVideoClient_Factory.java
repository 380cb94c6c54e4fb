/*
 * Dagger factory for ShortVideoClient. get() asks both providers for their current instances and
 * constructs a new client on every call, unless some outer scoping caches the result. newInstance
 * builds a client directly from dependencies that are already resolved.
 */
package com.ss.android.ugc.live.shortvideo.proxy.client;

import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoFunction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortVideoClient_Factory implements Factory<ShortVideoClient> {
  private final Provider<IShortVideoFunction> shortVideoFunctionProvider;

  private final Provider<IPlugin> pluginProvider;

  public ShortVideoClient_Factory(
      Provider<IShortVideoFunction> shortVideoFunctionProvider,
      Provider<IPlugin> pluginProvider) {
    this.shortVideoFunctionProvider = shortVideoFunctionProvider;
    this.pluginProvider = pluginProvider;
  }

  @Override
  public ShortVideoClient get() {
    return new ShortVideoClient(shortVideoFunctionProvider.get(), pluginProvider.get());
  }

  public static ShortVideoClient_Factory create(
      Provider<IShortVideoFunction> shortVideoFunctionProvider,
      Provider<IPlugin> pluginProvider) {
    return new ShortVideoClient_Factory(shortVideoFunctionProvider, pluginProvider);
  }

  public static ShortVideoClient newInstance(
      IShortVideoFunction shortVideoFunction, IPlugin plugin) {
    return new ShortVideoClient(shortVideoFunction, plugin);
  }
}
