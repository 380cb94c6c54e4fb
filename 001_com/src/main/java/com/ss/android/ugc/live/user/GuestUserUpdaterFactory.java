/*
 * Supplies an IUserUpdater by asking UserModule for its guest updater and feeding it a Long-keyed
 * user cache pulled from a Provider on every get call. A null result from the module is rejected
 * before it reaches callers.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.model.user.api.IUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestUserUpdaterFactory implements Factory<IUserUpdater> {
  private final UserModule module;

  private final Provider<ExtraCache<Long, IUser>> userCacheProvider;

  public GuestUserUpdaterFactory(UserModule module,
      Provider<ExtraCache<Long, IUser>> userCacheProvider) {
    this.module = module;
    this.userCacheProvider = userCacheProvider;
  }

  @Override
  public IUserUpdater get() {
    // The cache is resolved when get runs, not at construction, so each get sees whatever the
    // provider returns at that moment.
    return providerGuestUserUpdater(module, userCacheProvider.get());
  }

  public static GuestUserUpdaterFactory create(UserModule module,
      Provider<ExtraCache<Long, IUser>> userCacheProvider) {
    return new GuestUserUpdaterFactory(module, userCacheProvider);
  }

  public static IUserUpdater providerGuestUserUpdater(UserModule instance,
      ExtraCache<Long, IUser> userCache) {
    return Preconditions.checkNotNull(instance.providerGuestUserUpdater(userCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
