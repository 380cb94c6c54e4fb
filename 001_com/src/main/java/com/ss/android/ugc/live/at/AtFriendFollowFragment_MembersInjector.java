/*
 * Fills the dependency fields of an AtFriendFollowFragment in the same way as the flame fragment's
 * injector, but with three providers and no user center. On injectMembers, the factory and the
 * LightBlock injector map pass to InjectableFragmentMembersInjector, and then the adapter and the
 * factory are set on the fragment's own fields. Every provider is read on each call, and nothing
 * is cached here.
 */
package com.ss.android.ugc.live.at;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.at.adapter.AtFriendAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AtFriendFollowFragment_MembersInjector implements MembersInjector<AtFriendFollowFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<AtFriendAdapter> atFriendAdapterProvider;

  public AtFriendFollowFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<AtFriendAdapter> atFriendAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.atFriendAdapterProvider = atFriendAdapterProvider;
  }

  public static MembersInjector<AtFriendFollowFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<AtFriendAdapter> atFriendAdapterProvider) {
    return new AtFriendFollowFragment_MembersInjector(
        viewModelFactoryProvider, blockInjectorsProvider, atFriendAdapterProvider);
  }

  @Override
  public void injectMembers(AtFriendFollowFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectAtFriendAdapter(instance, atFriendAdapterProvider.get());
    // This is the second read of the factory provider, for the fragment's own viewModelFactory
    // field. With an unscoped provider it is a different factory from the one given to
    // InjectableFragmentMembersInjector.
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAtFriendAdapter(
      AtFriendFollowFragment instance, AtFriendAdapter atFriendAdapter) {
    // Writes the atUserAdapter field directly, so the fragment must declare that field with at
    // least package visibility.
    instance.atUserAdapter = atFriendAdapter;
  }

  public static void injectFactory(
      AtFriendFollowFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
