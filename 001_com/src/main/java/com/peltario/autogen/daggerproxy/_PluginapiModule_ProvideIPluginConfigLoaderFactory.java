/*
 * Dagger Factory for IPluginConfigLoader that wraps one _PluginapiModule. get() delegates to the
 * static helper, so both paths share the same null check.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _PluginapiModule_ProvideIPluginConfigLoaderFactory implements Factory<IPluginConfigLoader> {
  /**
   * Set once in the constructor and read by every get(); the factory itself stores no provided
   * value.
   */
  private final _PluginapiModule module;

  @Override
  public IPluginConfigLoader get() {
    return provideIPluginConfigLoader(module);
  }

  public _PluginapiModule_ProvideIPluginConfigLoaderFactory(_PluginapiModule module) {
    this.module = module;
  }

  public static _PluginapiModule_ProvideIPluginConfigLoaderFactory create(_PluginapiModule module) {
    return new _PluginapiModule_ProvideIPluginConfigLoaderFactory(module);
  }

  public static IPluginConfigLoader provideIPluginConfigLoader(_PluginapiModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideIPluginConfigLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
