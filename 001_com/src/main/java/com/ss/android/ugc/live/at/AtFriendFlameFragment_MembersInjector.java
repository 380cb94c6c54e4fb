/*
 * Fills the dependency fields of an AtFriendFlameFragment through Dagger's MembersInjector
 * contract. The four providers are stored at construction and all are resolved at once, with no
 * Lazy wrapping, each time injectMembers runs. The view-model factory and the LightBlock injector
 * map go to InjectableFragmentMembersInjector. The adapter, the factory and the user center are
 * then written into the fragment's own fields. Because each call asks the providers again, an
 * unscoped adapter provider gives every injected fragment its own adapter.
 */
package com.ss.android.ugc.live.at;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.at.adapter.AtFriendAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AtFriendFlameFragment_MembersInjector implements MembersInjector<AtFriendFlameFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Map from each LightBlock subclass to a provider of its MembersInjector. Unlike in the activity
   * injector, it is resolved immediately rather than handed over as a Lazy.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<AtFriendAdapter> atFriendAdapterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public AtFriendFlameFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<AtFriendAdapter> atFriendAdapterProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.atFriendAdapterProvider = atFriendAdapterProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<AtFriendFlameFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<AtFriendAdapter> atFriendAdapterProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new AtFriendFlameFragment_MembersInjector(
        viewModelFactoryProvider, blockInjectorsProvider, atFriendAdapterProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(AtFriendFlameFragment instance) {
    // viewModelFactoryProvider.get() is called here and again for injectFactory below. Both fields
    // hold the same factory only if the provider returns a shared instance.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectAtFriendAdapter(instance, atFriendAdapterProvider.get());
    injectFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectAtFriendAdapter(
      AtFriendFlameFragment instance, AtFriendAdapter atFriendAdapter) {
    // The adapter lands in the fragment field named atUserAdapter, so a rename on either side must
    // keep this assignment matched.
    instance.atUserAdapter = atFriendAdapter;
  }

  public static void injectFactory(AtFriendFlameFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectUserCenter(AtFriendFlameFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
