/*
 * Sets four dependencies on a NavigationHeadWidget: a wallet service, a user center, a skin
 * service and a minor status manager. injectMembers reads each provider once, eagerly, and hands
 * the values to static setters that can also be called alone. No ViewModelProvider.Factory is
 * injected into this widget, and no value is wrapped in a Lazy.
 */
package com.ss.android.ugc.live.main.navigation.widget;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.main.skin.SkinService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationHeadWidgetMembersInjector implements MembersInjector<NavigationHeadWidget> {
  private final Provider<IWallet> walletServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<SkinService> skinManagerProvider;

  private final Provider<MinorStatusManager> minorControlServiceProvider;

  public NavigationHeadWidgetMembersInjector(Provider<IWallet> walletServiceProvider, Provider<IUserCenter> userCenterProvider, Provider<SkinService> skinManagerProvider, Provider<MinorStatusManager> minorControlServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.userCenterProvider = userCenterProvider;
    this.skinManagerProvider = skinManagerProvider;
    this.minorControlServiceProvider = minorControlServiceProvider;
  }

  /**
   * Returns the interface type; no provider is checked here, so a null provider fails only once
   * injectMembers runs.
   */
  public static MembersInjector<NavigationHeadWidget> create(Provider<IWallet> walletServiceProvider, Provider<IUserCenter> userCenterProvider, Provider<SkinService> skinManagerProvider, Provider<MinorStatusManager> minorControlServiceProvider) {
    return new NavigationHeadWidgetMembersInjector(walletServiceProvider, userCenterProvider, skinManagerProvider, minorControlServiceProvider);
  }

  @Override
  public void injectMembers(NavigationHeadWidget instance) {
    // All four values are fetched in this order; a provider that throws stops injection and leaves
    // the fields after it unset.
    injectWalletService(instance, walletServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectSkinManager(instance, skinManagerProvider.get());
    injectMinorControlService(instance, minorControlServiceProvider.get());
  }

  /**
   * Each setter assigns a package-visible field directly, replacing any earlier value, with no
   * null check.
   */
  public static void injectWalletService(NavigationHeadWidget instance, IWallet walletService) {
    instance.walletService = walletService;
  }

  public static void injectUserCenter(NavigationHeadWidget instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectSkinManager(NavigationHeadWidget instance, SkinService skinManager) {
    instance.skinManager = skinManager;
  }

  public static void injectMinorControlService(NavigationHeadWidget instance,
      MinorStatusManager minorControlService) {
    instance.minorControlService = minorControlService;
  }
}
