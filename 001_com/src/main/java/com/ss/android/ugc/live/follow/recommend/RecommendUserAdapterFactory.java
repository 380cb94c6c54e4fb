/*
 * Dagger Factory that builds RecommendUserAdapter2 by handing a map of view-holder factories,
 * keyed by Integer, to the module's provideRecommendUserAdapter. Unlike the factories for
 * FollowRecommendModule, it keeps the RecommendUserProvider instance itself, because that provide
 * method is an instance method. The map is fetched from its provider on each get().
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class RecommendUserAdapterFactory implements Factory<RecommendUserAdapter2> {
  private final RecommendUserModule.RecommendUserProvider module;

  /**
   * Each value is itself a Provider, so no ViewHolderFactory is created until one is requested
   * from the map.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider;

  @Override
  public RecommendUserAdapter2 get() {
    return provideRecommendUserAdapter(module, viewHolderMapProvider.get());
  }

  public RecommendUserAdapterFactory(RecommendUserModule.RecommendUserProvider module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider) {
    this.module = module;
    this.viewHolderMapProvider = viewHolderMapProvider;
  }

  public static RecommendUserAdapterFactory create(RecommendUserModule.RecommendUserProvider module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderMapProvider) {
    return new RecommendUserAdapterFactory(module, viewHolderMapProvider);
  }

  public static RecommendUserAdapter2 provideRecommendUserAdapter(
      RecommendUserModule.RecommendUserProvider module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderMap) {
    return Preconditions.checkNotNull(module.provideRecommendUserAdapter(viewHolderMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
