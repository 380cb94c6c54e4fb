/*
 * Fills the two injectable fields of a FlameBaseFragment from providers that are stored at
 * construction. The constructor and create only keep the providers, and nothing is resolved until
 * injectMembers runs. injectMembers calls each provider once and passes the results to the static
 * inject methods. Those methods assign the fields directly, so other injection code can also call
 * them on an existing instance without this injector.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FlameBaseFragment_MembersInjector implements MembersInjector<FlameBaseFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its injector, so a block's injector is only
   * obtained when its entry is looked up and get is called on it.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  public FlameBaseFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  public static MembersInjector<FlameBaseFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new FlameBaseFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider);
  }

  @Override
  public void injectMembers(FlameBaseFragment instance) {
    // viewModelFactory is written before blockInjectors. If instance is null, this first write
    // throws a NullPointerException after the factory provider has already been asked.
    injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    injectBlockInjectors(instance, this.blockInjectorsProvider.get());
  }

  public static void injectBlockInjectors(FlameBaseFragment instance, Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors) {
    instance.blockInjectors = blockInjectors;
  }

  public static void injectViewModelFactory(FlameBaseFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
