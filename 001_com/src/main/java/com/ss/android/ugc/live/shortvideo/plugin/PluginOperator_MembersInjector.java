/*
 * Dagger member injector that sets the plugin field of a PluginOperator from a Provider;
 * injectMembers fetches an IPlugin and hands it to the static injectPlugin.
 */
package com.ss.android.ugc.live.shortvideo.plugin;

import com.ss.android.ugc.core.depend.plugin.IPlugin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PluginOperator_MembersInjector implements MembersInjector<PluginOperator> {
  private final Provider<IPlugin> pluginProvider;

  public PluginOperator_MembersInjector(
      Provider<IPlugin> pluginProvider) {
    this.pluginProvider = pluginProvider;
  }

  public static MembersInjector<PluginOperator> create(Provider<IPlugin> pluginProvider) {
    return new PluginOperator_MembersInjector(pluginProvider);
  }

  @Override
  public void injectMembers(PluginOperator instance) {
    // Calls get() on every injection, so whether instances share one IPlugin depends on how the
    // provider is scoped.
    injectPlugin(instance, pluginProvider.get());
  }

  public static void injectPlugin(PluginOperator instance, IPlugin plugin) {
    instance.plugin = plugin;
  }
}
