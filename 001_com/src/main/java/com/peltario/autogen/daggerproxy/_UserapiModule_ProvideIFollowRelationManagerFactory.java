/*
 * Dagger Factory for IFollowRelationManager that keeps one _UserapiModule and fetches a value from
 * provideIFollowRelationManager each time get() is called.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.IFollowRelationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIFollowRelationManagerFactory implements Factory<IFollowRelationManager> {
  private final _UserapiModule module;

  @Override
  public IFollowRelationManager get() {
    return provideIFollowRelationManager(module);
  }

  public _UserapiModule_ProvideIFollowRelationManagerFactory(_UserapiModule module) {
    this.module = module;
  }

  /**
   * Gives the same result as calling the constructor; the module argument is stored as given.
   */
  public static _UserapiModule_ProvideIFollowRelationManagerFactory create(_UserapiModule module) {
    return new _UserapiModule_ProvideIFollowRelationManagerFactory(module);
  }

  public static IFollowRelationManager provideIFollowRelationManager(_UserapiModule instance) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideIFollowRelationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
