/*
 * Dagger factory that builds the ViewHolderFactory for the recommended-user title row from a
 * provider of RecommendUserViewHolder members injectors. get() resolves a single injector and
 * passes it through the static provide method to FollowViewHolderModule, failing fast on a null
 * result.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserViewHolder;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendUserTitleViewHolderFactory implements Factory<ViewHolderFactory> {
  private final Provider<MembersInjector<RecommendUserViewHolder>> membersInjectorProvider;

  public RecommendUserTitleViewHolderFactory(Provider<MembersInjector<RecommendUserViewHolder>> membersInjectorProvider
  ) {
    this.membersInjectorProvider = membersInjectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is resolved anew on each get(). The module method, not this class, decides how
    // it is applied.
    return provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendUserTitleViewHolderFactory(membersInjectorProvider.get());
  }

  public static RecommendUserTitleViewHolderFactory create(Provider<MembersInjector<RecommendUserViewHolder>> membersInjectorProvider) {
    return new RecommendUserTitleViewHolderFactory(membersInjectorProvider);
  }

  public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendUserTitleViewHolderFactory(MembersInjector<RecommendUserViewHolder> membersInjector) {
    // The check guards only the module's return value and throws a NullPointerException with this
    // message if it is null.
    return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterRecommendUserTitleViewHolderFactory( membersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
