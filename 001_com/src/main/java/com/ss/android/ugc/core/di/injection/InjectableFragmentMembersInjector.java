/*
 * Sets the view model factory and block injector map on an InjectableFragment. injectMembers calls
 * both providers eagerly, factory first, and stores plain values rather than lazies. The fragment
 * therefore sees the provider results as of injection time. Each static inject method assigns one
 * field, for generated component code that already holds the value.
 */
package com.ss.android.ugc.core.di.injection;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class InjectableFragmentMembersInjector implements MembersInjector<InjectableFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  public InjectableFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  @Override 
  public void injectMembers(InjectableFragment instance) {
    // A null from either provider is stored unchecked, and injecting the same fragment again
    // overwrites both fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBlockInjectors(instance, blockInjectorsProvider.get());
  }

  public static MembersInjector<InjectableFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new InjectableFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider);
  }

  public static void injectViewModelFactory(InjectableFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBlockInjectors(InjectableFragment instance, Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors) {
    instance.blockInjectors = blockInjectors;
  }
}
