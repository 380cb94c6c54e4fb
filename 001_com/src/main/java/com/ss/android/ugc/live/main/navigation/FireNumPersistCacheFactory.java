/*
 * Supplies the FireNumCache binding: each get() fetches the current IUserCenter from its provider
 * and asks FireNumCacheModule to build the cache from it, rejecting a null result.
 */
package com.ss.android.ugc.live.main.navigation;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FireNumPersistCacheFactory implements Factory<FireNumCache> {
  private final FireNumCacheModule module;

  private final Provider<IUserCenter> userCenterProvider;

  public FireNumPersistCacheFactory(FireNumCacheModule module, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public FireNumCache get() {
    // The user center is looked up again on every call, so whether callers share one cache depends
    // only on what the module method returns.
    return privoideIFireNumPersistCache(module, userCenterProvider.get());
  }

  public static FireNumPersistCacheFactory create(FireNumCacheModule module, Provider<IUserCenter> userCenterProvider) {
    return new FireNumPersistCacheFactory(module, userCenterProvider);
  }

  public static FireNumCache privoideIFireNumPersistCache(FireNumCacheModule instance, IUserCenter userCenter) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so no caller ever receives a null cache.
    return Preconditions.checkNotNull(instance.privoideIFireNumPersistCache(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
