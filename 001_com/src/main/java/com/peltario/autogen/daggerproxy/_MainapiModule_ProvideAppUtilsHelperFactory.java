/*
 * Adapts _MainapiModule.provideAppUtilsHelper to Dagger's Factory. The stored module is called on
 * every get(), and the static form lets callers skip the factory object. Both routes fail with a
 * NullPointerException if the module yields null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.utils.AppUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _MainapiModule_ProvideAppUtilsHelperFactory implements Factory<AppUtilsHelper> {
  private final _MainapiModule module;

  public _MainapiModule_ProvideAppUtilsHelperFactory(_MainapiModule module) {
    this.module = module;
  }

  @Override
  public AppUtilsHelper get() {
    return provideAppUtilsHelper(module);
  }

  public static _MainapiModule_ProvideAppUtilsHelperFactory create(_MainapiModule module) {
    return new _MainapiModule_ProvideAppUtilsHelperFactory(module);
  }

  public static AppUtilsHelper provideAppUtilsHelper(_MainapiModule instance) {
    return Preconditions.checkNotNull(instance.provideAppUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
