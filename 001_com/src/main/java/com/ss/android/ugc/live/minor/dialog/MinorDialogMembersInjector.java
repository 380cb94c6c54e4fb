/*
 * Dagger members injector that fills a MinorModeActivity's injected fields from five providers.
 * The constructor or create stores the providers, and each injectMembers call writes the results
 * through ActivityMembersInjector helpers and the two static setters here. The view model factory
 * and the block injector map are passed as DoubleCheck lazies, so they are resolved on first use
 * and then cached. The other three providers are called immediately.
 */
package com.ss.android.ugc.live.minor.dialog;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MinorDialogMembersInjector
    implements MembersInjector<MinorModeActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each block class to the provider of that block's members injector.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectorsProvider;

  private final Provider<TabSwitcher> switchTabProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public MinorDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabSwitcher> switchTabProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.switchTabProvider = switchTabProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Each call takes fresh values from the eager providers; the lazies wrap the providers, not
   * already resolved values.
   */
  @Override
  public void injectMembers(MinorModeActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(
        instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(
        instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectISwitchTab(instance, switchTabProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MinorModeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<TabSwitcher> switchTabProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new MinorDialogMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, switchTabProvider, userCenterProvider);
  }

  /**
   * These setters write the package-visible fields directly and can be called without building the
   * full injector.
   */
  public static void injectISwitchTab(MinorModeActivity instance, TabSwitcher ISwitchTab) {
    instance.ISwitchTab = ISwitchTab;
  }

  public static void injectUserCenter(MinorModeActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
