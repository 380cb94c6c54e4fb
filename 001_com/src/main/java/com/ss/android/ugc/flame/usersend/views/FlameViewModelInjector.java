/*
 * Fills the view-model factory of a FlameWithdrawMoneyViewHolder for Dagger. create wraps a
 * provider, and injectMembers takes one factory from it and writes it straight into the holder's
 * package-visible viewModelFactory field.
 */
package com.ss.android.ugc.flame.usersend.views;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FlameViewModelInjector implements MembersInjector<FlameWithdrawMoneyViewHolder> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FlameViewModelInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FlameWithdrawMoneyViewHolder> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new FlameViewModelInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FlameWithdrawMoneyViewHolder instance) {
    // Each call does a fresh get(), so every injected holder receives whatever the provider hands
    // out at that moment. The static injectViewModelFactory sets a known factory without going
    // through a provider.
    injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FlameWithdrawMoneyViewHolder instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
