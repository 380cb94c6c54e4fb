/*
 * Supplies the ViewHolderFactory bound under layout key c72, the async-first publish-video holder.
 * get() resolves the user center, detail intent factory and preload service and passes them to
 * ProfileViewHolderModule.provideFeedVideoAsyncViewHolder. That method returns a creator that
 * first tries LifecycleAsyncInflater, falls back to a synchronous inflate when no view comes back,
 * and then builds a PublishVideoViewHolder.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoAsyncFactory implements Factory<ViewHolderFactory> {
  private final ProfileViewHolderModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<DetailIntentFactory> detailFactoryProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  public FeedVideoAsyncFactory(ProfileViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailIntentFactory> detailFactoryProvider,
      Provider<IPreloadService> preloadServiceProvider) {

    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.detailFactoryProvider = detailFactoryProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // All three providers are queried on each get(), so every call yields a new creator that
    // captures whatever instances they return at that moment.
    return provideFeedVideoOptFactory(module, userCenterProvider.get(), detailFactoryProvider.get(), preloadServiceProvider.get());
  }

  public static FeedVideoAsyncFactory create(ProfileViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailIntentFactory> detailFactoryProvider,
      Provider<IPreloadService> preloadServiceProvider) {

    return new FeedVideoAsyncFactory(module, userCenterProvider, detailFactoryProvider, preloadServiceProvider);
  }

  public static ViewHolderFactory provideFeedVideoOptFactory(
      ProfileViewHolderModule instance, IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideFeedVideoAsyncViewHolder(userCenter, detailIntentFactory, preloadService), "Cannot return null from a non-@Nullable @Provides method");

  }
}
