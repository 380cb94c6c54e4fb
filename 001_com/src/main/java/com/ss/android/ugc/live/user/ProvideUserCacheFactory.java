/*
 * Dagger factory for the ExtraCache that maps Long keys to IUser values. get() calls the static
 * provideUserCache, which runs the module's package-private provider and throws
 * NullPointerException with the quoted message on null; the factory can reach that method because
 * it sits in the same package.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.model.user.api.IUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUserCacheFactory implements Factory<ExtraCache<Long, IUser>> {
  private final UserModule module;

  public ProvideUserCacheFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public ExtraCache<Long, IUser> get() {
    return provideUserCache(module);
  }

  public static ProvideUserCacheFactory create(UserModule module) {
    return new ProvideUserCacheFactory(module);
  }

  public static ExtraCache<Long, IUser> provideUserCache(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
