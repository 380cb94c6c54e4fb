/*
 * Fills the three injected fields of an InjectableActivity from Dagger providers. injectMembers
 * gets the dispatching Android injector at once. It wraps the view model factory and the block
 * injector map in DoubleCheck lazies, so those providers run only when the activity first asks for
 * them. Each static inject method sets one field, so generated component code can assign a value
 * it already holds without a provider.
 */
package com.ss.android.ugc.core.di.injection;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<InjectableActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  public ActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  @Override 
  public void injectMembers(InjectableActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy memoizes, so each provider runs at most once per Lazy. Every injectMembers
    // call makes fresh Lazy wrappers, so two injected activities share a value only if the
    // provider itself returns a shared one.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
  }

  public static MembersInjector<InjectableActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new ActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider);
  }

  public static void injectAndroidInjector(InjectableActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(InjectableActivity instance, Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBlockInjectors(InjectableActivity instance, Lazy<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors) {
    instance.blockInjectors = blockInjectors;
  }
}
