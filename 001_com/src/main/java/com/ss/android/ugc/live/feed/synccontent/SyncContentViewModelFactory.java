/*
 * Dagger factory that builds SyncContentViewModel through
 * SyncContentModule.provideSyncContentViewModel. It holds one Provider per constructor dependency.
 * Each get call pulls fresh values from all four providers and passes them with the module to the
 * static helper. The helper rejects a null from the module method.
 */
package com.ss.android.ugc.live.feed.synccontent;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncContentViewModelFactory implements Factory<ViewModel> {
  private final SyncContentModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<SyncContentRepository> syncContentRepositoryProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  public SyncContentViewModelFactory(SyncContentModule module,
      Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider,
      Provider<SyncContentRepository> syncContentRepositoryProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.userManagerProvider = userManagerProvider;
    this.syncContentRepositoryProvider = syncContentRepositoryProvider;
    this.privacyManagerProvider = privacyManagerProvider;
  }

  @Override
  public ViewModel get() {
    // Each call to get builds a new view model. Whether the repository is shared depends on that
    // provider's scope.
    return provideSyncContentViewModel(module, userCenterProvider.get(), userManagerProvider.get(), syncContentRepositoryProvider.get(), privacyManagerProvider.get());
  }

  public static SyncContentViewModelFactory create(SyncContentModule module,
      Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider,
      Provider<SyncContentRepository> syncContentRepositoryProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    // The static create method gives the same result as the constructor.
    return new SyncContentViewModelFactory(module, userCenterProvider, userManagerProvider, syncContentRepositoryProvider, privacyManagerProvider);
  }

  public static ViewModel provideSyncContentViewModel(SyncContentModule instance,
      IUserCenter userCenter, IUserManager userManager, SyncContentRepository notice,
      PrivacyManager privacyManager) {
    // The module's return value is checked for null before being handed out as a ViewModel.
    return Preconditions.checkNotNull(instance.provideSyncContentViewModel(userCenter, userManager, notice, privacyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
