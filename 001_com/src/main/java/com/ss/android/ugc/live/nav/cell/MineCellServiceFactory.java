/*
 * Dagger factory that obtains MineCellService from CellModule. get() resolves all five providers
 * on every call and passes their values by position to the module method. It rejects a null result
 * through Preconditions.checkNotNull. create stores the providers, and the static proxy makes the
 * same call with values already in hand.
 */
package com.ss.android.ugc.live.nav.cell;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.main.bubble.BubbleController;
import com.ss.android.ugc.live.main.navigation.FireNumCache;
import com.ss.android.ugc.live.nav.cell.data.CellItemSource;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineCellServiceFactory implements Factory<MineCellService> {
  private final CellModule module;

  private final Provider<CellItemSource> cellRepositoryProvider;

  private final Provider<IUserCenter> userCenter;

  /**
   * Supplies the MinorStatusManager, the third argument of the module method. Each provider is
   * tied to its parameter by position, not by field name.
   */
  private final Provider<MinorStatusManager> navCellProvider;

  /**
   * Supplies the BubbleController, the fourth argument.
   */
  private final Provider<BubbleController> mainProvider;

  /**
   * Supplies the FireNumCache, the fifth and last argument.
   */
  private final Provider<FireNumCache> navigationProvider;

  public MineCellServiceFactory(CellModule module,
      Provider<CellItemSource> cellRepositoryProvider,
      Provider<IUserCenter> userCenter, Provider<MinorStatusManager> navCellProvider,
      Provider<BubbleController> mainProvider, Provider<FireNumCache> navigationProvider) {
    this.module = module;
    this.cellRepositoryProvider = cellRepositoryProvider;
    this.userCenter = userCenter;
    this.navCellProvider = navCellProvider;
    this.mainProvider = mainProvider;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public MineCellService get() {
    // All five get() calls run before the module method is entered, so every dependency is
    // obtained even if the module ignores one. A provider that throws stops the call before the
    // module is reached.
    return Preconditions.checkNotNull(
        module.provideIMineCellService$livestream_i18nVigoRelease(cellRepositoryProvider.get(), userCenter.get(), navCellProvider.get(), mainProvider.get(), navigationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineCellServiceFactory create(CellModule module,
      Provider<CellItemSource> cellRepositoryProvider,
      Provider<IUserCenter> userCenter, Provider<MinorStatusManager> navCellProvider,
      Provider<BubbleController> mainProvider, Provider<FireNumCache> navigationProvider) {
    return new MineCellServiceFactory(module, cellRepositoryProvider, userCenter, navCellProvider, mainProvider, navigationProvider);
  }

  /**
   * Proxies {@link CellModule
   * #provideIMineCellService$livestream_i18nVigoRelease(CellItemSource,IUserCenter,MinorStatusManager,BubbleController,FireNumCache)}
   * .
   */
  public static MineCellService provideIMineCellService$livestream_i18nVigoRelease(
      CellModule instance, CellItemSource cellRepository, IUserCenter userCenter,
      MinorStatusManager navCell, BubbleController main, FireNumCache navigation) {
    return Preconditions.checkNotNull(
        instance.provideIMineCellService$livestream_i18nVigoRelease(cellRepository, userCenter, navCell, main, navigation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
