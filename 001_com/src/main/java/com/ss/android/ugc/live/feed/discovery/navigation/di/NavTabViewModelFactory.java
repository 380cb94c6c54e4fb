/*
 * Provider for the activity-level TabViewModelFactory binding. get() pulls all seven dependencies
 * from their providers and passes them in a fixed order to
 * NavTabViewModelModule.provideFeedTabViewModelFactory, which constructs a new
 * TabViewModelFactory. This class caches nothing, so any per-activity reuse has to come from
 * whatever wraps this provider. create and the public constructor produce the same object.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavTabViewModelFactory implements Factory<TabViewModelFactory> {
  private final NavTabViewModelModule module;

  private final Provider<TabRepository> tabProvider;

  /**
   * Supplies the comparator for TabItem lists, the second argument after the repository.
   */
  private final Provider<TabListComparator<TabItem>> tabListenerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Supplies the TabShowService. The order of arguments in get() follows the parameter types, not
   * the field names.
   */
  private final Provider<TabShowService> accountProvider;

  /**
   * Supplies the TabSwitcher, the fifth argument.
   */
  private final Provider<TabSwitcher> configProvider;

  /**
   * Supplies the MinorStatusManager, the sixth argument.
   */
  private final Provider<MinorStatusManager> appProvider;

  /**
   * Supplies the UserExperiment, the seventh and last argument.
   */
  private final Provider<UserExperiment> coreProvider;

  @Override
  public TabViewModelFactory get() {
    // All seven providers are read on every call, so an exception from any of them leaves get()
    // before the module is reached.
    return provideFeedTabViewModelFactory(module, tabProvider.get(), tabListenerProvider.get(), userCenterProvider.get(), accountProvider.get(), configProvider.get(), appProvider.get(), coreProvider.get());
  }

  public static NavTabViewModelFactory create(NavTabViewModelModule module,
      Provider<TabRepository> tabProvider,
      Provider<TabListComparator<TabItem>> tabListenerProvider,
      Provider<IUserCenter> userCenterProvider, Provider<TabShowService> accountProvider,
      Provider<TabSwitcher> configProvider, Provider<MinorStatusManager> appProvider,
      Provider<UserExperiment> coreProvider) {
    return new NavTabViewModelFactory(module, tabProvider, tabListenerProvider, userCenterProvider, accountProvider, configProvider, appProvider, coreProvider);
  }

  /**
   * Static form for callers that already hold the arguments. Each argument's position must match
   * the module method's parameter list. A null result from the module is rejected with
   * NullPointerException.
   */
  public static TabViewModelFactory provideFeedTabViewModelFactory(NavTabViewModelModule module,
      TabRepository tabRepository, TabListComparator<TabItem> tabListener, IUserCenter userCenter,
      TabShowService accountManager, TabSwitcher configService, MinorStatusManager appConfig,
      UserExperiment coreService) {
                TabViewModelFactory object = module.provideFeedTabViewModelFactory(tabRepository, tabListener, userCenter, accountManager, configService, appConfig, coreService);
                return Preconditions.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
  }

  public NavTabViewModelFactory(NavTabViewModelModule module,
      Provider<TabRepository> tabProvider,
      Provider<TabListComparator<TabItem>> tabListenerProvider,
      Provider<IUserCenter> userCenterProvider, Provider<TabShowService> accountProvider,
      Provider<TabSwitcher> configProvider, Provider<MinorStatusManager> appProvider,
      Provider<UserExperiment> coreProvider) {
    this.module = module;
    this.tabProvider = tabProvider;
    this.tabListenerProvider = tabListenerProvider;
    this.userCenterProvider = userCenterProvider;
    this.accountProvider = accountProvider;
    this.configProvider = configProvider;
    this.appProvider = appProvider;
    this.coreProvider = coreProvider;
  }
}
