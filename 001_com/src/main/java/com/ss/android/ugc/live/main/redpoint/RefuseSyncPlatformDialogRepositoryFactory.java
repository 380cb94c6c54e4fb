/*
 * Supplies the honor red-point repository to the Dagger graph. get() resolves an IUserCenter from
 * its provider and calls RedPointModule's static provideRefuseSyncPlatformDialogRepository. A null
 * result is rejected with a NullPointerException carrying the given message.
 */
package com.ss.android.ugc.live.main.redpoint;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.main.redpoint.repository2.RedPointRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefuseSyncPlatformDialogRepositoryFactory implements Factory<RedPointRepository> {
  private final Provider<IUserCenter> centerProvider;

  public RefuseSyncPlatformDialogRepositoryFactory(Provider<IUserCenter> centerProvider) {
    this.centerProvider = centerProvider;
  }

  @Override
  public RedPointRepository get() {
    // The user center is resolved on each get(), and each call yields a new repository from the
    // static provider.
    return provideRefuseSyncPlatformDialogRepository(centerProvider.get());
  }

  public static RefuseSyncPlatformDialogRepositoryFactory create(Provider<IUserCenter> centerProvider) {
    return new RefuseSyncPlatformDialogRepositoryFactory(centerProvider);
  }

  public static RedPointRepository provideRefuseSyncPlatformDialogRepository(
      IUserCenter userCenter) {
    return Preconditions.checkNotNull(
        RedPointModule.provideRefuseSyncPlatformDialogRepository(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
