/*
 * Injects a MomentMineFragment with a view model factory, a block injector map, a circle adapter
 * and a user center, all taken from providers held since construction. Each injectMembers call
 * asks every provider once. The first two values pass through the shared
 * InjectableFragmentMembersInjector helpers, and the last two are assigned directly to the
 * fragment's fields by the static inject methods. Those static methods also work on their own for
 * setting one field, and create builds an injector from the four providers.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.moment.mine.vm.MomentMineCircleAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MineFragmentMembersInjector implements MembersInjector<MomentMineFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  /**
   * The adapter type here is MomentMineCircleAdapter, which is what sets this injector apart from
   * the favorite-feed fragment injector.
   */
  private final Provider<MomentMineCircleAdapter> mineAdapterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(MomentMineFragment instance) {
    // The order is fixed: base-class fields first, then the adapter, then the user center; every
    // provider's get() result is used once and not cached here.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectMineAdapter(instance, mineAdapterProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Direct assignment with no check, so a null from the provider lands in the field unchanged.
   */
  public static void injectMineAdapter(MomentMineFragment instance, MomentMineCircleAdapter mineAdapter) {
    instance.mineAdapter = mineAdapter;
  }

  public static void injectUserCenter(MomentMineFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<MomentMineFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MomentMineCircleAdapter> mineAdapterProvider, Provider<IUserCenter> userCenterProvider) {
    return new MineFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, mineAdapterProvider, userCenterProvider);
  }

  public MineFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MomentMineCircleAdapter> mineAdapterProvider, Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.mineAdapterProvider = mineAdapterProvider;
    this.userCenterProvider = userCenterProvider;
  }

}
