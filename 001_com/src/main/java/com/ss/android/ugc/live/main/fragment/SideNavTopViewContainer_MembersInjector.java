/*
 * Fills the dependency fields of a SideNavTopViewContainer from nine Providers. The constructor or
 * create() only stores the providers. injectMembers then takes one value from each and passes it
 * to a static inject method that writes it straight into the matching field of the instance. Every
 * field gets a value fetched at injection time except bubbleManager, which receives a Lazy
 * wrapper, so its BubbleController is obtained only when the container first asks for it. The
 * static inject methods can also be called on their own to set a single field.
 */
package com.ss.android.ugc.live.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.main.bubble.BubbleController;
import com.ss.android.ugc.live.main.skin.SkinService;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SideNavTopViewContainer_MembersInjector
    implements MembersInjector<SideNavTopViewContainer> {
  /**
   * Providers are held unresolved until injectMembers, so each injection asks them again; whether
   * that gives a fresh object depends on how each binding is scoped.
   */
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<RedPointManager> redPointManagerProvider;

  private final Provider<SkinService> skinManagerProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<BubbleController> bubbleManagerProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

  public SideNavTopViewContainer_MembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<RedPointManager> redPointManagerProvider, Provider<SkinService> skinManagerProvider,
      Provider<MinorStatusManager> minorControlServiceProvider, Provider<ILogin> loginProvider,
      Provider<BubbleController> bubbleManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    this.userCenterProvider = userCenterProvider;
    this.redPointManagerProvider = redPointManagerProvider;
    this.skinManagerProvider = skinManagerProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
    this.loginProvider = loginProvider;
    this.bubbleManagerProvider = bubbleManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.factoryProvider = factoryProvider;
    this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
  }

  /**
   * Same result as calling the constructor, offered as a static entry point that takes the
   * providers in the same order.
   */
  public static MembersInjector<SideNavTopViewContainer> create(
      Provider<IUserCenter> userCenterProvider,
      Provider<RedPointManager> redPointManagerProvider, Provider<SkinService> skinManagerProvider,
      Provider<MinorStatusManager> minorControlServiceProvider, Provider<ILogin> loginProvider,
      Provider<BubbleController> bubbleManagerProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    return new SideNavTopViewContainer_MembersInjector(userCenterProvider, redPointManagerProvider, skinManagerProvider, minorControlServiceProvider, loginProvider, bubbleManagerProvider, activityMonitorProvider, factoryProvider, vigoUpdateHelperProvider);
  }

  /**
   * Each inject method only assigns a field, so no step depends on an earlier one. The target
   * fields must be reachable from this package, because they are written directly rather than
   * through setters.
   */
  @Override
  public void injectMembers(SideNavTopViewContainer instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectRedPointManager(instance, redPointManagerProvider.get());
    injectSkinManager(instance, skinManagerProvider.get());
    injectMinorControlService(instance, minorControlServiceProvider.get());
    injectLogin(instance, loginProvider.get());
    // DoubleCheck.lazy does not call the provider here. The first get() on the returned Lazy calls
    // it, and later get() calls return that same cached value.
    injectBubbleManager(instance, DoubleCheck.lazy(bubbleManagerProvider));
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null from the provider is stored in the field as is.
   */
  public static void injectUserCenter(SideNavTopViewContainer instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectRedPointManager(SideNavTopViewContainer instance,
      RedPointManager redPointManager) {
    instance.redPointManager = redPointManager;
  }

  public static void injectSkinManager(SideNavTopViewContainer instance, SkinService skinManager) {
    instance.skinManager = skinManager;
  }

  public static void injectMinorControlService(SideNavTopViewContainer instance,
      MinorStatusManager minorControlService) {
    instance.minorControlService = minorControlService;
  }

  public static void injectLogin(SideNavTopViewContainer instance, ILogin login) {
    instance.login = login;
  }

  /**
   * The field holds the Lazy itself, so the container must call get() on it to reach the
   * BubbleController.
   */
  public static void injectBubbleManager(SideNavTopViewContainer instance,
      Lazy<BubbleController> bubbleManager) {
    instance.bubbleManager = bubbleManager;
  }

  public static void injectActivityMonitor(SideNavTopViewContainer instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectFactory(SideNavTopViewContainer instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectVigoUpdateHelper(SideNavTopViewContainer instance,
      VigoUpdateHelper vigoUpdateHelper) {
    instance.vigoUpdateHelper = vigoUpdateHelper;
  }
}
