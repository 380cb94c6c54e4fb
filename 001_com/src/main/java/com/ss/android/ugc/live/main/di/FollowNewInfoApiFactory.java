/*
 * Supplies the FollowNewInfoApi to the injection graph. get() pulls a RetrofitCreator from its
 * provider and asks MainModule2.provideFollowNewInfoApi to build the API from it. The static
 * provideFollowNewInfoApi makes the same module call with a creator passed in directly, and both
 * paths reject a null result through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.network.RetrofitCreator;
import com.ss.android.ugc.live.main.redpoint.api.FollowNewInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowNewInfoApiFactory implements Factory<FollowNewInfoApi> {
  private final com.ss.android.ugc.live.main.di.MainModule2 module;

  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  public FollowNewInfoApiFactory(
      com.ss.android.ugc.live.main.di.MainModule2 module,
      Provider<RetrofitCreator> retrofitCreatorProvider) {
    
    this.module = module;
    this.retrofitCreatorProvider = retrofitCreatorProvider;
  }

  @Override
  public FollowNewInfoApi get() {
    // A RetrofitCreator is requested on each get(). The module method has no access modifier, and
    // this class can call it only because it sits in the same package as MainModule2.
    return Preconditions.checkNotNull(
        module.provideFollowNewInfoApi(retrofitCreatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FollowNewInfoApiFactory create(
      com.ss.android.ugc.live.main.di.MainModule2 module,
      Provider<RetrofitCreator> retrofitCreatorProvider) {
    return new FollowNewInfoApiFactory(module, retrofitCreatorProvider);
  }

  public static FollowNewInfoApi provideFollowNewInfoApi(com.ss.android.ugc.live.main.di.MainModule2 module,
      RetrofitCreator retrofitCreator) {
    return Preconditions.checkNotNull(
        module.provideFollowNewInfoApi(retrofitCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
