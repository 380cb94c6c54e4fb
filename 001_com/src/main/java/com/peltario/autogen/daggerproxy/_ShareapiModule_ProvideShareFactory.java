/*
 * Dagger Factory for Share. get() calls provideShare on the stored _ShareapiModule via the static
 * helper, which refuses a null result by throwing NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.share.Share;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _ShareapiModule_ProvideShareFactory implements Factory<Share> {
  private final _ShareapiModule module;

  @Override
  public Share get() {
    // Each call returns whatever the module produces at that moment; nothing is cached here.
    return provideShare(module);
  }

  public _ShareapiModule_ProvideShareFactory(_ShareapiModule module) {
    this.module = module;
  }

  public static _ShareapiModule_ProvideShareFactory create(_ShareapiModule module) {
    return new _ShareapiModule_ProvideShareFactory(module);
  }

  public static Share provideShare(_ShareapiModule instance) {
    return Preconditions.checkNotNull(instance.provideShare(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
