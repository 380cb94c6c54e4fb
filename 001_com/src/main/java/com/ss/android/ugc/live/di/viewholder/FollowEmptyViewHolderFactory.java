/*
 * Dagger factory that builds the ViewHolderFactory for FollowEmptyRecommendUserViewHolder from a
 * provider of members injectors. get() pulls injectors from the provider and hands them to the
 * static provide method, which delegates to FollowViewHolderModule and rejects a null result.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEmptyRecommendUserViewHolder;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowEmptyViewHolderFactory implements Factory<ViewHolderFactory> {
  private final Provider<MembersInjector<FollowEmptyRecommendUserViewHolder>> membersInjectorProvider;

  public FollowEmptyViewHolderFactory(Provider<MembersInjector<FollowEmptyRecommendUserViewHolder>> membersInjectorProvider
  ) {
    this.membersInjectorProvider = membersInjectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The provider is called twice, so the module gets two injector arguments; whether they are
    // the same object depends on how the provider is scoped.
    return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommendUserViewHolderFactory(membersInjectorProvider.get(), membersInjectorProvider.get());
  }

  public static FollowEmptyViewHolderFactory create(Provider<MembersInjector<FollowEmptyRecommendUserViewHolder>> membersInjectorProvider) {
    return new FollowEmptyViewHolderFactory(membersInjectorProvider);
  }

  public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommendUserViewHolderFactory(MembersInjector<FollowEmptyRecommendUserViewHolder> membersInjector, MembersInjector<FollowEmptyRecommendUserViewHolder> membersInjector2) {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommendUserViewHolderFactory( membersInjector,  membersInjector2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
