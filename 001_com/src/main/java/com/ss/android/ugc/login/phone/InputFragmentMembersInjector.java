/*
 * Dagger members injector for FullScreenMobileInputFragment: it keeps one provider of
 * ViewModelProvider.Factory and, on each injectMembers call, writes the provider's current value
 * into the fragment's viewModelFactory field.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputFragmentMembersInjector implements MembersInjector<FullScreenMobileInputFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public InputFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FullScreenMobileInputFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new InputFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FullScreenMobileInputFragment instance) {
    // get() runs per injection, not when the injector is built.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(FullScreenMobileInputFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
