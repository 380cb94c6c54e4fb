/*
 * Dagger factory that supplies the GroupSpaceFeedAdapter by calling provideFeedAdapter on
 * GroupSpaceModule.ProvidersModule. get resolves the view-holder map and the FeedDataManager at
 * call time and passes the preload service as a Lazy, so that service is created only when the
 * adapter first asks for it. The static provideFeedAdapter rejects a null result.
 */
package com.ss.android.ugc.live.flame.group.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.flame.group.GroupSpaceFeedAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class GroupFeedAdapterFactory implements Factory<GroupSpaceFeedAdapter> {
  private final GroupSpaceModule.ProvidersModule component;

  /**
   * View-holder factories keyed by an Integer, presumably a view type.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  @Override
  public GroupSpaceFeedAdapter get() {
    // DoubleCheck.lazy wraps the provider so the IPreloadService is fetched on the first
    // Lazy.get() and the same instance is returned afterwards.
    return provideFeedAdapter(component, viewHolderProviders.get(), DoubleCheck.lazy(preloadServiceProvider), feedDataManagerProvider.get());
  }

  public static GroupFeedAdapterFactory create(GroupSpaceModule.ProvidersModule component,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> feedDataManagerProvider) {
    return new GroupFeedAdapterFactory(component, viewHolderProviders, preloadServiceProvider, feedDataManagerProvider);
  }

  public static GroupSpaceFeedAdapter provideFeedAdapter(GroupSpaceModule.ProvidersModule instance,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderProviders,
      Lazy<IPreloadService> preloadServiceProvider, FeedDataManager feedDataManager) {
    // Fails with an exception if the module method returns null, because the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideFeedAdapter(viewHolderProviders, preloadServiceProvider, feedDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public GroupFeedAdapterFactory(GroupSpaceModule.ProvidersModule component,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderProviders,
      Provider<IPreloadService> preloadServiceProvider, Provider<FeedDataManager> feedDataManagerProvider) {
    this.component = component;
    this.viewHolderProviders = viewHolderProviders;
    this.preloadServiceProvider = preloadServiceProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
  }
}
