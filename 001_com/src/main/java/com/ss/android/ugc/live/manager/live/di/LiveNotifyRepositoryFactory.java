/*
 * Builds LiveNotifyRepository for the injection graph. get() pulls a FollowListApi, a
 * LiveNotifyApi and an IUserCenter from its three providers in that order. It passes them to
 * LiveNotifyModule.provideRepository through the static proxy, which throws if the module returns
 * null. Each call makes a new repository, so any reuse of one instance must come from whatever
 * wraps this factory.
 */
package com.ss.android.ugc.live.manager.live.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.live.api.LiveNotifyApi;
import com.ss.android.ugc.live.manager.live.viewmodel.LiveNotifyRepository;
import com.ss.android.ugc.live.notice.api.FollowListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveNotifyRepositoryFactory implements Factory<LiveNotifyRepository> {
  private final Provider<FollowListApi> followApiProvider;

  private final Provider<LiveNotifyApi> liveNotifyApiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public LiveNotifyRepository get() {
    // All three dependencies are resolved again on every call.
    return provideRepository(followApiProvider.get(), liveNotifyApiProvider.get(), userCenterProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public LiveNotifyRepositoryFactory(Provider<FollowListApi> followApiProvider,
      Provider<LiveNotifyApi> liveNotifyApiProvider, Provider<IUserCenter> userCenterProvider) {
    this.followApiProvider = followApiProvider;
    this.liveNotifyApiProvider = liveNotifyApiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static LiveNotifyRepositoryFactory create(Provider<FollowListApi> followApiProvider,
      Provider<LiveNotifyApi> liveNotifyApiProvider, Provider<IUserCenter> userCenterProvider) {
    return new LiveNotifyRepositoryFactory(followApiProvider, liveNotifyApiProvider, userCenterProvider);
  }

  /** Proxies {@link LiveNotifyModule#provideRepository(FollowListApi, LiveNotifyApi, IUserCenter)}. */
  public static LiveNotifyRepository provideRepository(FollowListApi followApi, LiveNotifyApi api,
      IUserCenter userCenter) {
    return Preconditions.checkNotNull(LiveNotifyModule.provideRepository(followApi, api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
