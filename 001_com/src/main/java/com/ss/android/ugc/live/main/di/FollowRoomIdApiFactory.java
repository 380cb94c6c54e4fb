/*
 * Supplies the FollowRoomIdApi. get() takes a RetrofitCreator from its provider and hands it to
 * MainModule2.provideFollowRoomIdApi, which asks the creator for an implementation of that
 * interface. The static provideFollowRoomIdApi does the same with a creator passed in, and both
 * paths reject a null result via Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.network.RetrofitCreator;
import com.ss.android.ugc.live.main.redpoint.api.FollowRoomIdApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRoomIdApiFactory implements Factory<FollowRoomIdApi> {
  private final MainModule2 module;

  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  public FollowRoomIdApiFactory(MainModule2 module,
      Provider<RetrofitCreator> retrofitCreatorProvider) {
    
    this.module = module;
    this.retrofitCreatorProvider = retrofitCreatorProvider;
  }

  @Override
  public FollowRoomIdApi get() {
    // The creator is looked up on each call, so constructing the factory does no network setup.
    return Preconditions.checkNotNull(
        module.provideFollowRoomIdApi(retrofitCreatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FollowRoomIdApiFactory create(
      MainModule2 module,
      Provider<RetrofitCreator> retrofitCreatorProvider) {
    return new FollowRoomIdApiFactory(module, retrofitCreatorProvider);
  }

  public static FollowRoomIdApi provideFollowRoomIdApi(MainModule2 module,
      RetrofitCreator retrofitCreator) {
    return Preconditions.checkNotNull(
        module.provideFollowRoomIdApi(retrofitCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
