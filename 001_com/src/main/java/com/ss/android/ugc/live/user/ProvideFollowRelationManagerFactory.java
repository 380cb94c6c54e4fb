/*
 * Dagger factory for IFollowRelationManager that stores just the UserModule. get() goes through
 * the static provideFollowRelationManager, which calls the module method (it takes no
 * dependencies) and converts a null return into NullPointerException with the quoted message, so
 * get() either yields an instance or throws.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.IFollowRelationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFollowRelationManagerFactory implements Factory<IFollowRelationManager> {
  private final UserModule module;

  public ProvideFollowRelationManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IFollowRelationManager get() {
    return provideFollowRelationManager(module);
  }

  public static ProvideFollowRelationManagerFactory create(UserModule module) {
    return new ProvideFollowRelationManagerFactory(module);
  }

  public static IFollowRelationManager provideFollowRelationManager(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFollowRelationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
