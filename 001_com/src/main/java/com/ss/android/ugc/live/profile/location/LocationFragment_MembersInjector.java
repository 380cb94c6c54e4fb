/*
 * Fills the injected fields of SelectLocationFragment. injectMembers takes a
 * ViewModelProvider.Factory, the map of LightBlock member injectors and a LocationAdapter from
 * their providers. The first two are set through the shared InjectableFragmentMembersInjector
 * helpers. The adapter is written straight into the fragment's locationAdapter field. Every call
 * asks all three providers again.
 */
package com.ss.android.ugc.live.profile.location;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.profile.location.adapter.LocationAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<SelectLocationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its MembersInjector. The whole map is handed to
   * the fragment.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<LocationAdapter> locationAdapterProvider;

  public LocationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<LocationAdapter> locationAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.locationAdapterProvider = locationAdapterProvider;
  }

  @Override
  public void injectMembers(SelectLocationFragment instance) {
    // Each provider is asked exactly once per injectMembers call, in the order shown.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectLocationAdapter(instance, locationAdapterProvider.get());
  }

  public static MembersInjector<SelectLocationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<LocationAdapter> locationAdapterProvider) {
    return new LocationFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, locationAdapterProvider);
  }

  /**
   * Assigns the field directly, so locationAdapter must be visible from this package. It replaces
   * any adapter the fragment already holds.
   */
  public static void injectLocationAdapter(SelectLocationFragment instance,
      LocationAdapter locationAdapter) {
    instance.locationAdapter = locationAdapter;
  }
}
