/*
 * Builds the POI item like view model for the video detail screen. It gathers five dependencies
 * from their providers and hands them, in a fixed order, to
 * ViewModelModule.provideCommunityItemLikeViewModel, which returns a new PoiItemLikeViewModel.
 * Each get call resolves every provider again, and the static provide method rejects a null
 * result.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityItemLikeViewModelFactory implements Factory<ViewModel> {
  private final PoiVideoDetailModule.ViewModelModule module;

  private final Provider<PoiVideoDetailActivity> activityProvider;

  private final Provider<MediaDetailActionModel> viewModelProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * This provider yields the AccountVerifier, which is passed as the fourth argument.
   */
  private final Provider<AccountVerifier> contextProvider;

  /**
   * Supplies the PoiDetailDataCenter, the last argument to the module method.
   */
  private final Provider<PoiDetailDataCenter> itemProvider;

  public CommunityItemLikeViewModelFactory(PoiVideoDetailModule.ViewModelModule module,
      Provider<PoiVideoDetailActivity> activityProvider,
      Provider<MediaDetailActionModel> viewModelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> contextProvider,
      Provider<PoiDetailDataCenter> itemProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.userCenterProvider = userCenterProvider;
    this.contextProvider = contextProvider;
    this.itemProvider = itemProvider;
  }

  @Override
  public ViewModel get() {
    // The argument order must match the module method: activity, action model, user center,
    // account verifier, data center. Every type differs, so a reordering would not type-check.
    return provideCommunityItemLikeViewModel(module, activityProvider.get(), viewModelProvider.get(), userCenterProvider.get(), contextProvider.get(), itemProvider.get());
  }

  public static CommunityItemLikeViewModelFactory create(PoiVideoDetailModule.ViewModelModule module, Provider<PoiVideoDetailActivity> activityProvider, Provider<MediaDetailActionModel> viewModelProvider, Provider<IUserCenter> userCenterProvider, Provider<AccountVerifier> contextProvider, Provider<PoiDetailDataCenter> itemProvider) {
    return new CommunityItemLikeViewModelFactory(module, activityProvider, viewModelProvider, userCenterProvider, contextProvider, itemProvider);
  }

  public static ViewModel provideCommunityItemLikeViewModel(PoiVideoDetailModule.ViewModelModule instance, PoiVideoDetailActivity activity, MediaDetailActionModel actionModel, IUserCenter userCenter, AccountVerifier context, PoiDetailDataCenter item) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of returning null to the caller.
    return Preconditions.checkNotNull(instance.provideCommunityItemLikeViewModel(activity, actionModel, userCenter, context, item), "Cannot return null from a non-@Nullable @Provides method");
  }
}
