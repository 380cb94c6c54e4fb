/*
 * Dagger factory for the empty-row view-holder factory. Each get() asks the injected provider for
 * a FollowSocialDataSource and passes it to FollowSocialModule.provideRecommendEmptyHolder. The
 * resulting ViewHolderFactory is what the adapter later finds under that method's int key.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecommendEmptyFactory implements Factory<ViewHolderFactory> {
  private final FollowSocialModule module;

  private final Provider<FollowSocialDataSource> dataSourceProvider;

  public FollowRecommendEmptyFactory(FollowSocialModule module,
      Provider<FollowSocialDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The data source is requested on each get() rather than stored at construction, so the
    // provider's own scoping decides whether rows share one source.
    return provideFollowRecommendEmpty(module, dataSourceProvider.get());
  }

  public static FollowRecommendEmptyFactory create(FollowSocialModule module,
      Provider<FollowSocialDataSource> dataSourceProvider) {
    return new FollowRecommendEmptyFactory(module, dataSourceProvider);
  }

  public static ViewHolderFactory provideFollowRecommendEmpty(FollowSocialModule module,
      FollowSocialDataSource dataSource) {
    // A null from the module method is turned into an exception here, with this message, instead
    // of reaching the adapter's factory map.
    return Preconditions.checkNotNull(module.provideRecommendEmptyHolder(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
