/*
 * Builds the CommunityItemLikeViewModel entry of the ViewModel map from five dependencies: the
 * hosting MomentDetailActivity, the MediaDetailActionModel, the user center, the account verifier
 * and the community media repository. Each get() resolves all five providers in that order.
 * FeedViewModelModule.provideCommunityItemLikeViewModel then constructs the view model from them.
 * No instance is kept here, so reuse across calls depends on the providers and the component's
 * scope.
 */
package com.ss.android.ugc.live.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.moment.listener.MomentDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityItemLikeViewModelFactory implements Factory<ViewModel>  {
  private final MomentModule.FeedViewModelModule module;

  /**
   * Requires a MomentDetailActivity binding in whichever component graph uses this factory;
   * without one, that graph cannot be built.
   */
  private final Provider<MomentDetailActivity> activityProvider;

  /**
   * Named for sharing, but its value is passed as the view model's model argument.
   */
  private final Provider<MediaDetailActionModel> shareModelProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<AccountVerifier> configProvider;

  private final Provider<CommunityMediaRepository> itemRepositoryProvider;

  public CommunityItemLikeViewModelFactory(MomentModule.FeedViewModelModule module,
      Provider<MomentDetailActivity> activityProvider,
      Provider<MediaDetailActionModel> shareModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> configProvider,
      Provider<CommunityMediaRepository> itemRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.shareModelProvider = shareModelProvider;
    this.userCenterProvider = userCenterProvider;
    this.configProvider = configProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Every provider is called on each get(), so each call may receive new dependency instances
    // unless those bindings are scoped.
    return provideCommunityItemLikeViewModel(module, activityProvider.get(), shareModelProvider.get(), userCenterProvider.get(), configProvider.get(), itemRepositoryProvider.get());
  }

  public static CommunityItemLikeViewModelFactory create(MomentModule.FeedViewModelModule module,
      Provider<MomentDetailActivity> activityProvider,
      Provider<MediaDetailActionModel> shareModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> configProvider,
      Provider<CommunityMediaRepository> itemRepositoryProvider) {
    return new CommunityItemLikeViewModelFactory(module, activityProvider, shareModelProvider, userCenterProvider, configProvider, itemRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers; throws NullPointerException if the module returns
   * null.
   */
  public static ViewModel provideCommunityItemLikeViewModel(MomentModule.FeedViewModelModule instance,
      MomentDetailActivity activity, MediaDetailActionModel model, IUserCenter userCenter,
      AccountVerifier accountConfig, CommunityMediaRepository repository) {
    return Preconditions.checkNotNull(instance.provideCommunityItemLikeViewModel(activity, model, userCenter, accountConfig, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
