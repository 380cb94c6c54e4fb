/*
 * Dagger module exposing four plugin interfaces (IPatch, IPlugin, IPluginConfigLoader,
 * IPluginDownloadManager) by forwarding each to the same-named method of the PluginapiService that
 * Graph.as returns. It keeps no fields, so every provision repeats the lookup and hands back
 * whatever that service yields.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _PluginapiModule {
  @Provides
  public IPatch provideIPatch() {
    return Graph.as(PluginapiService.class).provideIPatch();
  }

  @Provides
  public IPlugin provideIPlugin() {
    return Graph.as(PluginapiService.class).provideIPlugin();
  }

  @Provides
  public IPluginConfigLoader provideIPluginConfigLoader() {
    return Graph.as(PluginapiService.class).provideIPluginConfigLoader();
  }

  @Provides
  public IPluginDownloadManager provideIPluginDownloadManager() {
    return Graph.as(PluginapiService.class).provideIPluginDownloadManager();
  }
}
