/*
 * Adapts _LoginapiModule.provideICancelLogout to Dagger's Factory interface. Both get() and the
 * static provideICancelLogout call the module method and pass its result through
 * Preconditions.checkNotNull. A null from the module therefore throws a NullPointerException with
 * the quoted message instead of being injected.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.ICancelLogout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LoginapiModule_ProvideICancelLogoutFactory implements Factory<ICancelLogout> {
  private final _LoginapiModule module;

  public _LoginapiModule_ProvideICancelLogoutFactory(_LoginapiModule module) {
    this.module = module;
  }

  @Override
  public ICancelLogout get() {
    return provideICancelLogout(module);
  }

  public static _LoginapiModule_ProvideICancelLogoutFactory create(_LoginapiModule module) {
    return new _LoginapiModule_ProvideICancelLogoutFactory(module);
  }

  public static ICancelLogout provideICancelLogout(_LoginapiModule instance) {
    return Preconditions.checkNotNull(instance.provideICancelLogout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
