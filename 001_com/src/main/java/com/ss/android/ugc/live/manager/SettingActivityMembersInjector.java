/*
 * Fills SettingActivity's injected fields from Dagger providers. injectMembers first sets the
 * three fields shared by injectable activities through ActivityMembersInjector, then the
 * activity's own four. App context, user center and minor status manager are resolved eagerly with
 * get. The view-model factory, block-injector map and AdPolicy are wrapped with DoubleCheck.lazy,
 * so each is resolved on first use and then cached. The static inject methods write the activity's
 * package-private fields directly, which ties this class to the activity's package.
 */
package com.ss.android.ugc.live.manager;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.common.AppContext;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.AdPolicy;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
  private final Provider<AppContext> appContextProvider;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<MinorStatusManager> minorControlServiceProvider;
  private final Provider<AdPolicy> navAbProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public SettingActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<AppContext> appContextProvider, Provider<IUserCenter> userCenterProvider, Provider<MinorStatusManager> minorControlServiceProvider, Provider<AdPolicy> navAbProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.appContextProvider = appContextProvider;
    this.userCenterProvider = userCenterProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
    this.navAbProvider = navAbProvider;
  }

  /**
   * Static factory forwarding to the constructor with the same argument order.
   */
  public static MembersInjector<SettingActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<AppContext> appContextProvider, Provider<IUserCenter> userCenterProvider, Provider<MinorStatusManager> minorControlServiceProvider, Provider<AdPolicy> navAbProvider) {
    return new SettingActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, appContextProvider, userCenterProvider, minorControlServiceProvider, navAbProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The shared base-activity fields are set before SettingActivity's own fields.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectAppContext(instance, appContextProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectMinorControlService(instance, minorControlServiceProvider.get());
    // A lazy wrapper here is what lets onCreate call navAb.get twice while resolving the AdPolicy
    // only once.
    injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
  }

  /**
   * Each static setter assigns one field directly without checks, so a null from a provider is
   * stored as is.
   */
  public static void injectAppContext(SettingActivity instance, AppContext appContext) {
    instance.appContext = appContext;
  }

  public static void injectUserCenter(SettingActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectMinorControlService(SettingActivity instance,
      MinorStatusManager minorControlService) {
    instance.minorControlService = minorControlService;
  }

  public static void injectNavAb(SettingActivity instance, Lazy<AdPolicy> navAb) {
    instance.navAb = navAb;
  }
}
