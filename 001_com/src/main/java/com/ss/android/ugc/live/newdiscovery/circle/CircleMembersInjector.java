/*
 * Fills the injectable fields of a DanceCircleFragment from three providers: a view model factory,
 * a map from block classes to members-injector providers, and the circle list adapter. create
 * wraps the providers in an injector. Each injectMembers call then takes one value from each
 * provider and assigns it. The first two go through the shared fragment injector helpers and the
 * adapter goes through injectAdapter.
 */
package com.ss.android.ugc.live.newdiscovery.circle;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleMembersInjector implements MembersInjector<DanceCircleFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CircleAdapter> adapter;

  public CircleMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CircleAdapter> adapter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.adapter = adapter;
  }

  @Override
  public void injectMembers(DanceCircleFragment instance) {
    com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    // The adapter provider is asked again on every call, so whether two fragments share one
    // adapter depends on that provider's scope, not on this class.
    injectAdapter(instance, adapter.get());
  }

  public static MembersInjector<DanceCircleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CircleAdapter> adapter) {
    return new CircleMembersInjector(viewModelFactory, blockInjectors, adapter);
  }

  /**
   * Static so an adapter can be assigned without a provider. It writes the field directly, so that
   * field must stay visible within this package.
   */
  public static void injectAdapter(DanceCircleFragment instance, CircleAdapter adapter) {
    instance.adapter = adapter;
  }
}
