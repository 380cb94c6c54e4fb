/*
 * Fills the dependencies of a FindFriendActivity from eight Dagger providers. The three
 * base-activity members go through ActivityMembersInjector. The login service, adapter, user
 * center, view model factory, minor-status manager and view holder map go through the static
 * inject methods. Each injectMembers call reads the providers anew, so the activity receives
 * whatever instance each provider hands out at that moment. Each static method writes one field
 * and can be called on its own.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class FindFriendActivity_MembersInjector implements MembersInjector<FindFriendActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<ILogin> loginService;

  private final Provider<FindFriendAdapter> findFriendAdapter;

  private final Provider<IUserCenter> userCenter;

  private final Provider<MinorStatusManager> minorControlService;

  /**
   * Maps an Integer key to a provider of a ViewHolderFactory. The map is handed over whole, so
   * each factory stays unresolved until the activity calls get on its entry.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewholderFactory;

  public FindFriendActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ILogin> loginService, Provider<FindFriendAdapter> findFriendAdapter,
      Provider<IUserCenter> userCenter, Provider<MinorStatusManager> minorControlService,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewholderFactory) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.loginService = loginService;
    this.findFriendAdapter = findFriendAdapter;
    this.userCenter = userCenter;
    this.minorControlService = minorControlService;
    this.viewholderFactory = viewholderFactory;
  }

  public static MembersInjector<FindFriendActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ILogin> loginService, Provider<FindFriendAdapter> findFriendAdapter,
      Provider<IUserCenter> userCenter, Provider<MinorStatusManager> minorControlService,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewholderFactory) {
    return new FindFriendActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, loginService, findFriendAdapter, userCenter, minorControlService, viewholderFactory);
  }

  @Override
  public void injectMembers(FindFriendActivity instance) {
    // Base members come first. The view model factory and block map reach the base only through
    // DoubleCheck.lazy, which defers get() until first use and then keeps that one value.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    injectLoginImpl(instance, loginService.get());
    injectFindFriendAdapter(instance, findFriendAdapter.get());
    injectUserCenter(instance, userCenter.get());
    // The factory provider is read a second time here, eagerly, for the activity's own
    // viewModelFactory field. This get() is separate from the one the lazy base copy will make.
    injectFactory(instance, viewModelFactory.get());
    injectMinorControlService(instance, minorControlService.get());
    injectViewholderFactory(instance, viewholderFactory.get());
  }

  public static void injectFactory(FindFriendActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stored under a different name: the ILogin service lands in the activity's login field.
   */
  public static void injectLoginImpl(FindFriendActivity instance, ILogin loginService) {
    instance.login = loginService;
  }

  public static void injectFindFriendAdapter(FindFriendActivity instance,
      FindFriendAdapter findFriendAdapter) {
    instance.adapter = findFriendAdapter;
  }

  public static void injectUserCenter(FindFriendActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * The MinorStatusManager is stored in the teenModeManager field, not in a field named after the
   * provider.
   */
  public static void injectMinorControlService(FindFriendActivity instance,
      MinorStatusManager minorControlService) {
    instance.teenModeManager = minorControlService;
  }

  /**
   * The map is stored as given in the viewHolderProviders field, and none of its entries is
   * resolved here.
   */
  public static void injectViewholderFactory(FindFriendActivity instance,
      Map<Integer, Provider<ViewHolderFactory>> viewholderFactory) {
    instance.viewHolderProviders = viewholderFactory;
  }
}
