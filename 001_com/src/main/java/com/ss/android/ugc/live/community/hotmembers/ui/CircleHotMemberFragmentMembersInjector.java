/*
 * Fills the injectable fields of a CircleHotMemberFragment. injectMembers reads one value from
 * each of three providers and writes them in order. The ViewModelProvider.Factory and the
 * LightBlock injector map go through the shared InjectableFragmentMembersInjector helpers. The
 * adapter is assigned directly to the fragment's circleHotMemberAdapter field.
 */
package com.ss.android.ugc.live.community.hotmembers.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleHotMemberFragmentMembersInjector implements MembersInjector<CircleHotMemberFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its MembersInjector. The whole map is fetched
   * once per injectMembers call.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<CircleHotMemberAdapter> circleHotMemberAdapterProvider;

  public CircleHotMemberFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CircleHotMemberAdapter> circleHotMemberAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.circleHotMemberAdapterProvider = circleHotMemberAdapterProvider;
  }

  @Override
  public void injectMembers(CircleHotMemberFragment instance) {
    // The shared fields are set before the fragment's own adapter field. Each provider is queried
    // once per injection, so injecting two fragments asks each provider twice.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectCircleHotMemberAdapter(instance, circleHotMemberAdapterProvider.get());
  }

  public static MembersInjector<CircleHotMemberFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CircleHotMemberAdapter> circleHotMemberAdapterProvider) {
    return new CircleHotMemberFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, circleHotMemberAdapterProvider);
  }

  public static void injectCircleHotMemberAdapter(CircleHotMemberFragment instance,
      CircleHotMemberAdapter circleHotMemberAdapter) {
    // Plain field write that needs the field to be visible from this package; passing null clears
    // it.
    instance.circleHotMemberAdapter = circleHotMemberAdapter;
  }
}
