/*
 * Builds the PublishVideoAdapter for the publish list through Dagger's Factory contract. get()
 * resolves the layout-id keyed map of view-holder factory providers and the FeedDataManager, and
 * wraps the preload-service provider in a Lazy. It hands the three to
 * ProfileViewHolderModule.provideFeedAdapter, which constructs a new adapter on each call.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FeedAdapterFactory implements Factory<PublishVideoAdapter> {
  private final ProfileViewHolderModule module;

  /**
   * Keys are layout resource ids and values are Providers, so a ViewHolderFactory is created only
   * when its Provider.get() is called, not when the map is built.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  public FeedAdapterFactory(ProfileViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {

    this.module = module;
    this.mapProvider = mapProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
  }

  @Override
  public PublishVideoAdapter get() {
    // DoubleCheck.lazy means the preload service is not fetched until the adapter first calls
    // Lazy.get(); later calls on that Lazy reuse the first instance.
    return provideFeedAdapter(module, mapProvider.get(), DoubleCheck.lazy(preloadServiceProvider), feedDataManagerProvider.get());
  }

  public static FeedAdapterFactory create(ProfileViewHolderModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider,
      Provider<IPreloadService> preloadServiceProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {

    return new FeedAdapterFactory(module, mapProvider, preloadServiceProvider, feedDataManagerProvider);
  }

  public static PublishVideoAdapter provideFeedAdapter(
      ProfileViewHolderModule instance,
      Map<Integer, Provider<ViewHolderFactory>> methods,
      Lazy<IPreloadService> preloadServiceLazy, FeedDataManager feedDataManager) {
    // A null adapter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideFeedAdapter(methods, preloadServiceLazy, feedDataManager), "Cannot return null from a non-@Nullable @Provides method");

  }
}
