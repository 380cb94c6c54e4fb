/*
 * Builds a ViewModel through CommunityModule.provideLikeViewModel from five dependencies: a
 * Context, a MediaDetailActionModel, an IUserCenter, an AccountVerifier and a
 * CommunityMediaRepository. Each one sits behind its own Provider. get() resolves all five in that
 * fixed order before calling the module, so an exception in an earlier provider stops the later
 * ones from being asked. The return type is the base ViewModel, so callers get no like-specific
 * type here.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LikeViewModelFactory implements Factory<ViewModel> {
  private final CommunityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MediaDetailActionModel> modelProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<AccountVerifier> serviceProvider;

  private final Provider<CommunityMediaRepository> repositoryProvider;

  /**
   * Arguments are stored as they are, and nothing is looked up until get(), so building this
   * factory triggers no dependency work.
   */
  public LikeViewModelFactory(CommunityModule module, Provider<Context> contextProvider,
      Provider<MediaDetailActionModel> modelProvider, Provider<IUserCenter> userCenterProvider,
      Provider<AccountVerifier> serviceProvider,
      Provider<CommunityMediaRepository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
    this.userCenterProvider = userCenterProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // Each call resolves every provider anew and calls the module again. Any reuse of instances
    // comes from the providers' scopes, not from this class.
    return provideLikeViewModel(module, contextProvider.get(), modelProvider.get(), userCenterProvider.get(), serviceProvider.get(), repositoryProvider.get());
  }

  public static LikeViewModelFactory create(CommunityModule module,
      Provider<Context> contextProvider, Provider<MediaDetailActionModel> modelProvider,
      Provider<IUserCenter> userCenterProvider, Provider<AccountVerifier> serviceProvider,
      Provider<CommunityMediaRepository> repositoryProvider) {
    return new LikeViewModelFactory(module, contextProvider, modelProvider, userCenterProvider, serviceProvider, repositoryProvider);
  }

  /**
   * The parameter order here must match the module method's order, which is also the order
   * create() and the constructor use.
   */
  public static ViewModel provideLikeViewModel(CommunityModule instance, Context context,
      MediaDetailActionModel model, IUserCenter userCenter, AccountVerifier service,
      CommunityMediaRepository repository) {
    // A null ViewModel from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLikeViewModel(context, model, userCenter, service, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
