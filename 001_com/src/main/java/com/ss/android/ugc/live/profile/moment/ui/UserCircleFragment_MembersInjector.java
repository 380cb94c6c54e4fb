/*
 * Injects UserCircleEventFragment in two steps: first the view model factory and LightBlock
 * injector map through the shared fragment injector helpers, then the adapter and user center into
 * the fragment's own fields. All four dependencies are resolved with get() at injection time.
 * Static setters allow a single field to be assigned on an existing fragment.
 */
package com.ss.android.ugc.live.profile.moment.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class UserCircleFragment_MembersInjector implements MembersInjector<UserCircleEventFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock subclass to a provider of its MembersInjector, so blocks hosted by the
   * fragment can be injected by their class.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<UserCircleEventAdapter> adapterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public UserCircleFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<UserCircleEventAdapter> adapterProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Base-class fields are set before the fragment's own fields, and every value is fetched
   * eagerly, unlike the Lazy wrappers the activity injector uses.
   */
  @Override
  public void injectMembers(UserCircleEventFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static MembersInjector<UserCircleEventFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<UserCircleEventAdapter> adapterProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new UserCircleFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider, userCenterProvider);
  }

  public static void injectAdapter(UserCircleEventFragment instance,
      UserCircleEventAdapter adapter) {
    // Plain field assignment; it works on any already constructed fragment and does no null check
    // on the adapter.
    instance.adapter = adapter;
  }

  public static void injectUserCenter(UserCircleEventFragment instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
