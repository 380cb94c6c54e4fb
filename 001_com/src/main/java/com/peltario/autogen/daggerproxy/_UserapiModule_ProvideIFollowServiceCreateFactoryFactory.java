/*
 * Dagger Factory whose product is itself an IFollowServiceCreateFactory. get() calls
 * provideIFollowServiceCreateFactory on the held _UserapiModule through the static helper.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIFollowServiceCreateFactoryFactory implements Factory<IFollowServiceCreateFactory> {
  private final _UserapiModule module;

  @Override
  public IFollowServiceCreateFactory get() {
    // Every call reaches the module again; whether the returned creator is shared depends on
    // UserapiService.
    return provideIFollowServiceCreateFactory(module);
  }

  public _UserapiModule_ProvideIFollowServiceCreateFactoryFactory(_UserapiModule module) {
    this.module = module;
  }

  public static _UserapiModule_ProvideIFollowServiceCreateFactoryFactory create(_UserapiModule module) {
    return new _UserapiModule_ProvideIFollowServiceCreateFactoryFactory(module);
  }

  public static IFollowServiceCreateFactory provideIFollowServiceCreateFactory(_UserapiModule instance) {
    // Null is refused with NullPointerException and this message, so the creator handed out is
    // never null.
    return Preconditions.checkNotNull(instance.provideIFollowServiceCreateFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
