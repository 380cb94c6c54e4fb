/*
 * Dagger members injector for FullScreenMobileBaseCaptchaFragment: it keeps one provider of
 * ViewModelProvider.Factory and, on each injectMembers call, writes the provider's current value
 * into the fragment's viewModelFactory field.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptchaFragmentMembersInjector implements MembersInjector<FullScreenMobileBaseCaptchaFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CaptchaFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FullScreenMobileBaseCaptchaFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CaptchaFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FullScreenMobileBaseCaptchaFragment instance) {
    // get() is called at injection time, so each injected fragment gets what the provider yields
    // at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(FullScreenMobileBaseCaptchaFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
