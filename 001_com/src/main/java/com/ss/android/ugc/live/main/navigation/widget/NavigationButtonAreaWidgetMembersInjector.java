/*
 * Sets six dependencies on a NavigationButtonAreaWidget from providers held since construction.
 * injectMembers reads every provider once, at injection time, and passes each value to a static
 * setter that writes one field of the widget. The setters can also be called alone to set a single
 * field. The FireNumCache provider accepts any Provider of that type; FireNumPersistCacheFactory
 * in the navigation package is one, since a Dagger Factory is a Provider.
 */
package com.ss.android.ugc.live.main.navigation.widget;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.live.main.navigation.FireNumCache;
import com.ss.android.ugc.live.main.skin.SkinService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationButtonAreaWidgetMembersInjector implements MembersInjector<NavigationButtonAreaWidget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<RedPointManager> redPointManagerProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  private final Provider<SkinService> skinManagerProvider;

  /**
   * Yields the FireNumCache stored in the widget's firNumCache field; the binding behind it is
   * chosen by whoever calls create or the constructor.
   */
  private final Provider<FireNumCache> firNumCacheProvider;

  public NavigationButtonAreaWidgetMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<IUserCenter> userCenterProvider, Provider<RedPointManager> redPointManagerProvider, Provider<MinorStatusManager> minorControlServiceProvider, Provider<SkinService> skinManagerProvider, Provider<FireNumCache> firNumCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.redPointManagerProvider = redPointManagerProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
    this.skinManagerProvider = skinManagerProvider;
    this.firNumCacheProvider = firNumCacheProvider;
  }

  /**
   * Returns the interface type, so callers hold only a
   * MembersInjector<NavigationButtonAreaWidget>; no provider is checked, so a null provider fails
   * only when injectMembers runs.
   */
  public static MembersInjector<NavigationButtonAreaWidget> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<IUserCenter> userCenterProvider, Provider<RedPointManager> redPointManagerProvider, Provider<MinorStatusManager> minorControlServiceProvider, Provider<SkinService> skinManagerProvider, Provider<FireNumCache> firNumCacheProvider) {
    return new NavigationButtonAreaWidgetMembersInjector(viewModelFactoryProvider, userCenterProvider, redPointManagerProvider, minorControlServiceProvider, skinManagerProvider, firNumCacheProvider);
  }

  @Override
  public void injectMembers(NavigationButtonAreaWidget instance) {
    // Values are fetched here rather than in the constructor, so an unscoped provider gives each
    // widget its own object while a scoped one shares it.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectRedPointManager(instance, redPointManagerProvider.get());
    injectMinorControlService(instance, minorControlServiceProvider.get());
    injectSkinManager(instance, skinManagerProvider.get());
    // If any earlier get() throws, injection stops there and the fields after it stay unset; a
    // provider that returns null leaves its field null.
    injectFirNumCache(instance, firNumCacheProvider.get());
  }

  /**
   * Each setter assigns a package-visible field directly and overwrites any value already there.
   */
  public static void injectFactory(NavigationButtonAreaWidget instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectUserCenter(NavigationButtonAreaWidget instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectRedPointManager(NavigationButtonAreaWidget instance, RedPointManager redPointManager) {
    instance.redPointManager = redPointManager;
  }

  public static void injectMinorControlService(NavigationButtonAreaWidget instance, MinorStatusManager minorControlService) {
    instance.minorControlService = minorControlService;
  }

  public static void injectSkinManager(NavigationButtonAreaWidget instance, SkinService skinManager) {
    instance.skinManager = skinManager;
  }

  public static void injectFirNumCache(NavigationButtonAreaWidget instance, FireNumCache firNumCache) {
    instance.firNumCache = firNumCache;
  }
}
