/*
 * Sets the two injected fields of an InjectableDialog. Unlike the activity injector, injectMembers
 * calls both providers right away and stores plain values, so the dialog keeps what the providers
 * returned at that moment. Each static inject method lets generated component code assign one
 * field directly from a value it already holds.
 */
package com.ss.android.ugc.core.di.injection;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class InjectableDialogMembersInjector implements MembersInjector<InjectableDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  public InjectableDialogMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  @Override 
  public void injectMembers(InjectableDialog instance) {
    // The view model factory is set first, then the block map. Neither value is null-checked, so a
    // null from a provider is stored as it is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBlockInjectors(instance, blockInjectorsProvider.get());
  }

  public static MembersInjector<InjectableDialog> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new InjectableDialogMembersInjector(viewModelFactoryProvider, blockInjectorsProvider);
  }

  public static void injectViewModelFactory(InjectableDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBlockInjectors(InjectableDialog instance, Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors) {
    instance.blockInjectors = blockInjectors;
  }
}
