/*
 * Gives an OrderSelectorViewHolder its view model factory. The single provider is held from
 * construction, each injectMembers call asks it once and stores the result, and create wraps the
 * provider in a new injector.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineViewHolderMembersInjector implements MembersInjector<OrderSelectorViewHolder> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MineViewHolderMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderSelectorViewHolder> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MineViewHolderMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderSelectorViewHolder instance) {
    // Each injection asks the provider again, so the factory is never cached inside this injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OrderSelectorViewHolder instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
