/*
 * Creates the item-like ViewModel through DiscoveryModule.provideItemLikeViewModel, which needs
 * five collaborators: a Context, a MediaDetailActionModel, an IUserCenter, an AccountVerifier and
 * a CommunityMediaRepository. Each is held as a Provider and resolved only when get() runs, then
 * passed with the module to the static provide method, which refuses a null result.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemLikeViewModelFactory implements Factory<ViewModel> {
  private final DiscoveryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MediaDetailActionModel> modelProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Despite its name this Provider yields an AccountVerifier, passed to the module as the
   * accountVerifier argument.
   */
  private final Provider<AccountVerifier> viewModelFactoryProvider;

  /**
   * Supplies the CommunityMediaRepository that the module receives as itemLikeModel.
   */
  private final Provider<CommunityMediaRepository> itemLikeModelProvider;

  public ItemLikeViewModelFactory(DiscoveryModule module, Provider<Context> contextProvider,
      Provider<MediaDetailActionModel> modelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> viewModelFactoryProvider,
      Provider<CommunityMediaRepository> itemLikeModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
    this.userCenterProvider = userCenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.itemLikeModelProvider = itemLikeModelProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the five providers are queried in
    // constructor order on every call; nothing is cached between calls.
    return provideItemLikeViewModel(module, contextProvider.get(), modelProvider.get(), userCenterProvider.get(), viewModelFactoryProvider.get(), itemLikeModelProvider.get());
  }

  public static ItemLikeViewModelFactory create(DiscoveryModule module,
      Provider<Context> contextProvider,
      Provider<MediaDetailActionModel> modelProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> viewModelFactoryProvider,
      Provider<CommunityMediaRepository> itemLikeModelProvider) {
    return new ItemLikeViewModelFactory(module, contextProvider, modelProvider, userCenterProvider, viewModelFactoryProvider, itemLikeModelProvider);
  }

  public static ViewModel provideItemLikeViewModel(DiscoveryModule instance, Context context,
      MediaDetailActionModel model, IUserCenter userCenter, AccountVerifier accountVerifier,
      CommunityMediaRepository itemLikeModel) {
    // checkNotNull turns a null ViewModel from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideItemLikeViewModel(context, model, userCenter, accountVerifier, itemLikeModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
