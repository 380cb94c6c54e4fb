/*
 * Dagger Factory for the ViewHolderFactory of recommend-user rows. Each get() takes a
 * MembersInjector for RecommendUserViewHolder2 from its provider and passes it to the module
 * instance, which builds the factory. The result is null-checked. Its output type matches the
 * values in the map that RecommendUserAdapterFactory consumes.
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserViewHolder2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendUserViewHolderFactory implements Factory<ViewHolderFactory> {
  private final RecommendUserModule.RecommendUserProvider module;

  /**
   * Provides an injector for holders, not holders themselves; the module decides how the injector
   * is used.
   */
  private final Provider<MembersInjector<RecommendUserViewHolder2>> injectorProvider;

  @Override
  public ViewHolderFactory get() {
    return provideRecommendUserViewHolder(module, injectorProvider.get());
  }

  public RecommendUserViewHolderFactory(RecommendUserModule.RecommendUserProvider module,
      Provider<MembersInjector<RecommendUserViewHolder2>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static RecommendUserViewHolderFactory create(
      RecommendUserModule.RecommendUserProvider module,
      Provider<MembersInjector<RecommendUserViewHolder2>> injectorProvider) {
    return new RecommendUserViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideRecommendUserViewHolder(
      RecommendUserModule.RecommendUserProvider module,
      MembersInjector<RecommendUserViewHolder2> injector) {
    return Preconditions.checkNotNull(module.provideRecommendUserViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
