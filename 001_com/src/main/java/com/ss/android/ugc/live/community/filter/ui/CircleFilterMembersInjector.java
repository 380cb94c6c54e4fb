/*
 * Gives each FilterUserViewHolder a ViewModelProvider.Factory: injectMembers asks the provider for
 * one factory per call and stores it in the holder's factory field through injectFactory.
 */
package com.ss.android.ugc.live.community.filter.ui;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleFilterMembersInjector implements MembersInjector<FilterUserViewHolder> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CircleFilterMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterUserViewHolder> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CircleFilterMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterUserViewHolder instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static so other code can set the factory on a holder directly; a null factory is
   * stored as is.
   */
  public static void injectFactory(FilterUserViewHolder instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
