/*
 * Assembles the IUserCenter by collecting four dependencies from Providers and handing them to
 * UserModule: a Long-keyed user cache, the user manager and two IUserUpdater instances. get
 * resolves all four at call time and forwards them by position to the static helper. The helper
 * calls the module and throws if it returns null.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.model.user.api.IUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterFactory implements Factory<IUserCenter> {
  private final UserModule module;

  private final Provider<ExtraCache<Long, IUser>> userCacheProvider;

  private final Provider<IUserManager> userManagerProvider;

  /**
   * Both updater fields share the type Provider<IUserUpdater>, so only their position tells them
   * apart; this one is passed as the guest updater.
   */
  private final Provider<IUserUpdater> updaterProvider;

  /**
   * Passed as the host updater. Swapping the two constructor arguments would still compile but
   * would silently exchange guest and host behaviour.
   */
  private final Provider<IUserUpdater> updaterProvider2;

  public UserCenterFactory(UserModule module, Provider<ExtraCache<Long, IUser>> userCacheProvider,
      Provider<IUserManager> userManagerProvider, Provider<IUserUpdater> updaterProvider,
      Provider<IUserUpdater> updaterProvider2) {
    this.module = module;
    this.userCacheProvider = userCacheProvider;
    this.userManagerProvider = userManagerProvider;
    this.updaterProvider = updaterProvider;
    this.updaterProvider2 = updaterProvider2;
  }

  @Override
  public IUserCenter get() {
    return provideUserCenter(module, userCacheProvider.get(), userManagerProvider.get(), updaterProvider.get(), updaterProvider2.get());
  }

  public static UserCenterFactory create(UserModule module,
      Provider<ExtraCache<Long, IUser>> userCacheProvider,
      Provider<IUserManager> userManagerProvider, Provider<IUserUpdater> updaterProvider,
      Provider<IUserUpdater> updaterProvider2) {
    return new UserCenterFactory(module, userCacheProvider, userManagerProvider, updaterProvider, updaterProvider2);
  }

  /**
   * Parameter order must match the module's signature: cache, manager, guest updater, host
   * updater.
   */
  public static IUserCenter provideUserCenter(UserModule instance,
      ExtraCache<Long, IUser> userCache, IUserManager userManager, IUserUpdater guestUserUpdater,
      IUserUpdater hostUserUpdater) {
    return Preconditions.checkNotNull(instance.provideUserCenter(userCache, userManager, guestUserUpdater, hostUserUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
