/*
 * Supplies the ViewHolderFactory bound under layout key ifd, which builds PublishVideoViewHolderV2
 * from a synchronously inflated ifd layout. get() resolves the user center, detail intent factory
 * and preload service and forwards them to ProfileViewHolderModule.provideFeedVideoV2ViewHolder.
 * That method passes async false to createPublishVideoV2ViewHolder, so the LifecycleAsyncInflater
 * branch is never taken.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoV2Factory implements Factory<ViewHolderFactory> {
  private final ProfileViewHolderModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<DetailIntentFactory> detailFactoryProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  public FeedVideoV2Factory(ProfileViewHolderModule module,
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
    // Providers are resolved on every call; the creator captures those instances and shares them
    // across every holder it builds.
    return provideFeedVideoV2Factory(module, userCenterProvider.get(), detailFactoryProvider.get(), preloadServiceProvider.get());
  }

  public static FeedVideoV2Factory create(ProfileViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailIntentFactory> detailFactoryProvider,
      Provider<IPreloadService> preloadServiceProvider) {

    return new FeedVideoV2Factory(module, userCenterProvider, detailFactoryProvider, preloadServiceProvider);
  }

  public static ViewHolderFactory provideFeedVideoV2Factory(
      ProfileViewHolderModule instance, IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFeedVideoV2ViewHolder(userCenter, detailIntentFactory, preloadService), "Cannot return null from a non-@Nullable @Provides method");

  }
}
