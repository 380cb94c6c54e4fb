/*
 * Dagger Factory for BlockService. It holds a _UserapiModule and, on each get(), calls its
 * provideBlockService through the static helper below.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.block.BlockService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideBlockServiceFactory implements Factory<BlockService> {
  private final _UserapiModule module;

  @Override
  public BlockService get() {
    // Results are not stored, so repeated get() calls each reach the module.
    return provideBlockService(module);
  }

  public _UserapiModule_ProvideBlockServiceFactory(_UserapiModule module) {
    this.module = module;
  }

  public static _UserapiModule_ProvideBlockServiceFactory create(_UserapiModule module) {
    return new _UserapiModule_ProvideBlockServiceFactory(module);
  }

  public static BlockService provideBlockService(_UserapiModule instance) {
    // Passes the module's BlockService through unchanged; null is rejected with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideBlockService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
