/*
 * Fills the injectable fields of a MomentMineFragment2 from four providers. injectMembers takes
 * one value from each provider per call. The view model factory and the block injector map go
 * through the shared InjectableFragmentMembersInjector helpers, while the favorite adapter and
 * user center are written straight into the fragment's own fields. The static inject methods can
 * be called alone to set a single field, and create is the factory entry that wraps the four
 * providers into a new injector.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.moment.mine.vm.MomentMineFavoriteAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MineFeedFragmentMembersInjector implements MembersInjector<MomentMineFragment2> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the map from each block class to a provider of that block's injector; the whole map
   * is handed to the fragment in one step.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<MomentMineFavoriteAdapter> mineAdapterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(MomentMineFragment2 instance) {
    // Each provider is asked exactly once per injectMembers call, so injecting two fragments asks
    // each provider twice; the shared base-class fields are set before the fragment's own.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectMineAdapter(instance, mineAdapterProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Plain field write with no null check, so whatever the provider returned, null included, is
   * stored as is.
   */
  public static void injectMineAdapter(MomentMineFragment2 instance, MomentMineFavoriteAdapter mineAdapter) {
    instance.mineAdapter = mineAdapter;
  }

  public static void injectUserCenter(MomentMineFragment2 instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<MomentMineFragment2> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MomentMineFavoriteAdapter> mineAdapterProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new MineFeedFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, mineAdapterProvider, userCenterProvider);
  }

  public MineFeedFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MomentMineFavoriteAdapter> mineAdapterProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.mineAdapterProvider = mineAdapterProvider;
    this.userCenterProvider = userCenterProvider;
  }

}
