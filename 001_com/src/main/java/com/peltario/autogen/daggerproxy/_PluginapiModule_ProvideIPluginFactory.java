/*
 * Dagger Factory for IPlugin backed by a _PluginapiModule; get() and the static provideIPlugin
 * share one path to the module.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.plugin.IPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _PluginapiModule_ProvideIPluginFactory implements Factory<IPlugin> {
  private final _PluginapiModule module;

  @Override
  public IPlugin get() {
    return provideIPlugin(module);
  }

  public _PluginapiModule_ProvideIPluginFactory(_PluginapiModule module) {
    this.module = module;
  }

  public static _PluginapiModule_ProvideIPluginFactory create(_PluginapiModule module) {
    return new _PluginapiModule_ProvideIPluginFactory(module);
  }

  public static IPlugin provideIPlugin(_PluginapiModule instance) {
    // Calling this static method directly skips the Factory object but keeps the check that turns
    // a null IPlugin into NullPointerException.
    return Preconditions.checkNotNull(instance.provideIPlugin(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
