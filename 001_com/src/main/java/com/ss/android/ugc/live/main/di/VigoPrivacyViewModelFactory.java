/*
 * Supplies a ViewModel by passing an ISettingService and an IUserCenter to
 * MainModule2.provideVigoPrivacyViewModel. Each get call draws fresh values from both providers,
 * and this factory holds no other state. Callers use create to build the factory, or call the
 * static provide method with values they have already resolved.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VigoPrivacyViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;
  private final Provider<ISettingService> settingServiceProvider;
  private final Provider<IUserCenter> userCenterProvider;

  public VigoPrivacyViewModelFactory(MainModule2 module,
      Provider<ISettingService> settingServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.settingServiceProvider = settingServiceProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // The setting service is resolved before the user center because Java evaluates arguments left
    // to right. Neither value is kept after the call.
    return provideVigoPrivacyViewModel(module, settingServiceProvider.get(), userCenterProvider.get());
  }

  public static VigoPrivacyViewModelFactory create(MainModule2 module,
      Provider<ISettingService> settingServiceProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new VigoPrivacyViewModelFactory(module, settingServiceProvider, userCenterProvider);
  }

  public static ViewModel provideVigoPrivacyViewModel(MainModule2 instance,
      ISettingService settingService, IUserCenter userCenter) {
    // A null from the module method triggers NullPointerException with this message, so callers
    // can rely on getting a non-null ViewModel.
    return Preconditions.checkNotNull(instance.provideVigoPrivacyViewModel(settingService, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
