/*
 * Supplies the ViewHolderFactory bound under layout key ifc, the synchronously inflated
 * publish-video holder. get() resolves the user center, detail intent factory and preload service
 * and forwards them to ProfileViewHolderModule.provideFeedVideoViewHolder. That method calls
 * createPublishVideoViewHolder with async false, so each view is inflated on the calling thread
 * through ViewInflaters.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoFactory implements Factory<ViewHolderFactory> {
  private final ProfileViewHolderModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<DetailIntentFactory> detailFactoryProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  public FeedVideoFactory(ProfileViewHolderModule module,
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
    // Providers are resolved afresh per call; the returned creator keeps the instances captured at
    // this moment for all holders it later builds.
    return provideFeedVideoFactory(module, userCenterProvider.get(), detailFactoryProvider.get(), preloadServiceProvider.get());
  }

  public static FeedVideoFactory create(ProfileViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailIntentFactory> detailFactoryProvider,
      Provider<IPreloadService> preloadServiceProvider) {

    return new FeedVideoFactory(module, userCenterProvider, detailFactoryProvider, preloadServiceProvider);
  }

  public static ViewHolderFactory provideFeedVideoFactory(
      ProfileViewHolderModule instance, IUserCenter userCenter,
      DetailIntentFactory detailIntentFactory, IPreloadService preloadService) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideFeedVideoViewHolder(userCenter, detailIntentFactory, preloadService), "Cannot return null from a non-@Nullable @Provides method");

  }
}
