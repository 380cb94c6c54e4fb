/*
 * Supplies the ViewHolderFactory bound under layout key c73 for PublishVideoViewHolderV2. get()
 * resolves the user center, detail intent factory and preload service and passes them to
 * ProfileViewHolderModule.provideFeedVideoV2AsyncViewHolder. The resulting creator inflates
 * asynchronously only when the parent's context is a LifecycleOwner; otherwise, or when no view
 * comes back, it inflates layout c73 synchronously.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoV2AsyncFactory implements Factory<ViewHolderFactory> {
  private final ProfileViewHolderModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<DetailIntentFactory> detailFactoryProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  public FeedVideoV2AsyncFactory(ProfileViewHolderModule module,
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
    // Each get() queries the three providers again and receives a new creator lambda built over
    // those instances.
    return provideFeedVideoV2OptFactory(module, userCenterProvider.get(), detailFactoryProvider.get(), preloadServiceProvider.get());
  }

  public static FeedVideoV2AsyncFactory create(ProfileViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailIntentFactory> detailFactoryProvider,
      Provider<IPreloadService> preloadServiceProvider) {

    return new FeedVideoV2AsyncFactory(module, userCenterProvider, detailFactoryProvider, preloadServiceProvider);
  }

  public static ViewHolderFactory provideFeedVideoV2OptFactory(
      ProfileViewHolderModule instance, IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideFeedVideoV2AsyncViewHolder(userCenter, detailIntentFactory, preloadService), "Cannot return null from a non-@Nullable @Provides method");

  }
}
