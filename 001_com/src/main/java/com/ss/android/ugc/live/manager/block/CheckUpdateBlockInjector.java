/*
 * Fills the three dependency fields of a CheckUpdateBlock from providers held since construction.
 * injectMembers pulls one value from each provider per call, in a fixed order, and hands it to the
 * matching static setter; the setters can also be called directly with values already in hand.
 * Because every call to injectMembers calls get() again, whether the block receives a shared or a
 * fresh object depends on how each provider is scoped.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.update.IAppUpdater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckUpdateBlockInjector implements MembersInjector<CheckUpdateBlock> {
  private final Provider<AppVersionProvider> hostAppProvider;

  private final Provider<IAppUpdater> appUpdaterProvider;

  private final Provider<AppContext> appContextProvider;

  public CheckUpdateBlockInjector(Provider<AppVersionProvider> hostAppProvider,
      Provider<IAppUpdater> appUpdaterProvider, Provider<AppContext> appContextProvider) {
    this.hostAppProvider = hostAppProvider;
    this.appUpdaterProvider = appUpdaterProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<CheckUpdateBlock> create(
      Provider<AppVersionProvider> hostAppProvider, Provider<IAppUpdater> appUpdaterProvider,
      Provider<AppContext> appContextProvider) {
    return new CheckUpdateBlockInjector(hostAppProvider, appUpdaterProvider, appContextProvider);
  }

  @Override
  public void injectMembers(CheckUpdateBlock instance) {
    // The setter names differ from the fields they write: injectHostApp stores into versionInfo
    // and injectAppContext into appInfo.
    injectHostApp(instance, hostAppProvider.get());
    injectAppUpdater(instance, appUpdaterProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectHostApp(CheckUpdateBlock instance, AppVersionProvider hostApp) {
    instance.versionInfo = hostApp;
  }

  public static void injectAppUpdater(CheckUpdateBlock instance, IAppUpdater appUpdater) {
    instance.appUpdater = appUpdater;
  }

  public static void injectAppContext(CheckUpdateBlock instance, AppContext appInfo) {
    instance.appInfo = appInfo;
  }
}
