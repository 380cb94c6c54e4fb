/*
 * Supplies the FollowNewInfoRepository. get() wraps both API providers in DoubleCheck.lazy and
 * passes the two Lazy handles to MainModule2.provideFollowNewInfoRepository through the static
 * provideFollowNewInfoRepository. Because the repository receives Lazy values rather than APIs,
 * neither FollowNewInfoApi nor FollowRoomIdApi is built when the repository is created. Each one
 * is built on the first get() of its handle, and later calls to that handle return the same
 * instance.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.live.main.redpoint.api.FollowNewInfoApi;
import com.ss.android.ugc.live.main.redpoint.api.FollowRoomIdApi;
import com.ss.android.ugc.live.main.redpoint.data.FollowNewInfoRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowNewInfoRepositoryFactory implements Factory<FollowNewInfoRepository> {
  private final MainModule2 module;

  private final Provider<FollowNewInfoApi> followNewInfoApiProvider;
  private final Provider<FollowRoomIdApi> followRoomIdApiProvider;

  public FollowNewInfoRepositoryFactory(MainModule2 module,
      Provider<FollowNewInfoApi> followNewInfoApiProvider,
      Provider<FollowRoomIdApi> followRoomIdApiProvider) {
    
    this.module = module;
    this.followNewInfoApiProvider = followNewInfoApiProvider;
    this.followRoomIdApiProvider = followRoomIdApiProvider;
  }

  @Override
  public FollowNewInfoRepository get() {
    // New Lazy wrappers are made on every get(), so the memoizing happens per handle; whether the
    // underlying APIs are shared depends on how their providers are scoped.
    return  provideFollowNewInfoRepository(module, DoubleCheck.lazy(followNewInfoApiProvider), DoubleCheck.lazy(followRoomIdApiProvider));
  }

  public static FollowNewInfoRepositoryFactory create(MainModule2 module,
      Provider<FollowNewInfoApi> followNewInfoApiProvider,
      Provider<FollowRoomIdApi> followRoomIdApiProvider) {
    return new FollowNewInfoRepositoryFactory(module, followNewInfoApiProvider, followRoomIdApiProvider);
  }

  /**
   * Callers that already hold Lazy handles can use this static form directly, skipping the
   * Provider wrapping done in get().
   */
  public static FollowNewInfoRepository provideFollowNewInfoRepository(MainModule2 module,
      Lazy<FollowNewInfoApi> followNewInfoApi, Lazy<FollowRoomIdApi> followRoomIdApi) {
    return Preconditions.checkNotNull(
        module.provideFollowNewInfoRepository(followNewInfoApi, followRoomIdApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
