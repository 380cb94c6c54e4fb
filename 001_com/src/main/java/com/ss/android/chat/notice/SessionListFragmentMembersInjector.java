/*
 * Fills a SessionListFragment's dependencies after construction: injectMembers asks each of five
 * providers for one value and hands it on. The view-model factory and the block-injector map go
 * through InjectableFragmentMembersInjector's shared helpers. The other three values are written
 * by this class's own static methods. Providers are only stored at construction, so no dependency
 * is created until injectMembers runs.
 */
package com.ss.android.chat.notice;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.session.friend.FriendsAdapter;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SessionListFragmentMembersInjector implements MembersInjector<SessionListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider;

  private final Provider<IVcdGrant> vcdGrantProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<FriendsAdapter> friendsAdapterProvider;

  public SessionListFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider,
      Provider<IVcdGrant> vcdGrantProvider, Provider<IUserCenter> userCenterProvider,
      Provider<FriendsAdapter> friendsAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorMapProvider = blockInjectorMapProvider;
    this.vcdGrantProvider = vcdGrantProvider;
    this.userCenterProvider = userCenterProvider;
    this.friendsAdapterProvider = friendsAdapterProvider;
  }

  public static MembersInjector<SessionListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider,
      Provider<IVcdGrant> vcdGrantProvider, Provider<IUserCenter> userCenterProvider,
      Provider<FriendsAdapter> friendsAdapterProvider) {
    return new SessionListFragmentMembersInjector(viewModelFactoryProvider, blockInjectorMapProvider, vcdGrantProvider, userCenterProvider, friendsAdapterProvider);
  }

  /**
   * Each provider's get() runs once per call, so injecting the same fragment twice fetches every
   * value again. Inherited fields are set before the session-list ones. If a provider throws,
   * fields already set stay set and later ones are left untouched.
   */
  @Override
  public void injectMembers(SessionListFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorMapProvider.get());
    injectVcdGrant(instance, vcdGrantProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectFriendsAdapter(instance, friendsAdapterProvider.get());
  }

  /**
   * These setters assign the fragment's fields directly, so vcdGrant, userCenter and
   * friendsAdapter must stay visible to this package. A null value is stored as given.
   */
  public static void injectVcdGrant(SessionListFragment instance, IVcdGrant vcdGrant) {
    instance.vcdGrant = vcdGrant;
  }

  public static void injectUserCenter(SessionListFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectFriendsAdapter(SessionListFragment instance, FriendsAdapter friendsAdapter) {
    instance.friendsAdapter = friendsAdapter;
  }
}
