/*
 * Dagger members injector for FullScreenMobileEditInfoFragment: it holds three providers and, on
 * injectMembers, copies one value from each into the fragment's avatarChooser, userManager and
 * viewModelFactory fields. create and the public constructor build the same injector, and each
 * static inject method can also be called alone to set a single field.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.depend.user.IUserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInfoFragmentMembersInjector implements MembersInjector<FullScreenMobileEditInfoFragment> {
  /**
   * Feeds the fragment's avatarChooser field, even though the provider and method names say avatar
   * service.
   */
  private final Provider<AvatarPicker> avatarServiceProvider;

  private final Provider<IUserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  @Override
  public void injectMembers(FullScreenMobileEditInfoFragment instance) {
    // Fields are set in the order avatar picker, user manager, factory, and each provider's get()
    // is called once per injection.
    injectAvatarService(instance, avatarServiceProvider.get());
    injectMUserManager(instance, userManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectAvatarService(FullScreenMobileEditInfoFragment instance,
      AvatarPicker avatarChooser) {
    instance.avatarChooser = avatarChooser;
  }

  public static void injectFactory(FullScreenMobileEditInfoFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectMUserManager(FullScreenMobileEditInfoFragment instance,
      IUserManager userManager) {
    instance.userManager = userManager;
  }

  public static MembersInjector<FullScreenMobileEditInfoFragment> create(
      Provider<AvatarPicker> avatarServiceProvider, Provider<IUserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EditInfoFragmentMembersInjector(avatarServiceProvider, userManagerProvider, factoryProvider);
  }

  /**
   * The providers are only stored here, so nothing is resolved until injectMembers runs.
   */
  public EditInfoFragmentMembersInjector(Provider<AvatarPicker> avatarServiceProvider,
      Provider<IUserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.avatarServiceProvider = avatarServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.factoryProvider = factoryProvider;
  }
}
