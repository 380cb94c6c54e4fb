/*
 * Supplies a ViewModel built by MainModule2.provideLocationPermissionViewModel from a
 * PrivacyManager and an IUserCenter. get() resolves both providers on every call, privacy manager
 * first, and forwards them with the stored module instance; nothing is cached between calls.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPermissionViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public LocationPermissionViewModelFactory(MainModule2 module,
      Provider<PrivacyManager> privacyManagerProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.privacyManagerProvider = privacyManagerProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    return provideLocationPermissionViewModel(module, privacyManagerProvider.get(), userCenterProvider.get());
  }

  public static LocationPermissionViewModelFactory create(MainModule2 module,
      Provider<PrivacyManager> privacyManagerProvider, Provider<IUserCenter> userCenterProvider) {
    // Construction only keeps the providers; no dependency is resolved until get().
    return new LocationPermissionViewModelFactory(module, privacyManagerProvider, userCenterProvider);
  }

  /**
   * Usable directly with already resolved dependencies; a null result throws NullPointerException
   * with the message below.
   */
  public static ViewModel provideLocationPermissionViewModel(MainModule2 instance,
      PrivacyManager privacyManager, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideLocationPermissionViewModel(privacyManager, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
