/*
 * Dagger members injector that fills InjectableDialog.viewModelFactory. injectMembers takes a
 * fresh value from the provider on each call and hands it to the static setter, which callers may
 * also use directly.
 */
package com.ss.android.ugc.core.dialog;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogViewModelFactoryInjector implements MembersInjector<InjectableDialog> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DialogViewModelFactoryInjector(Provider<ViewModelProvider.Factory> factoryProvider) {

    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<InjectableDialog> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DialogViewModelFactoryInjector(factoryProvider);
  }

  @Override
  public void injectMembers(InjectableDialog instance) {

    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static void injectViewModelFactory(InjectableDialog instance, ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, which works because the protected field lives in this package.
    instance.viewModelFactory = viewModelFactory;
  }

}
