/*
 * Dagger factory that obtains NavCellService from CellModule. Each time get() runs it resolves the
 * cell repository, user center, MinorStatusManager and BubbleController providers and passes them
 * by position to the module method. It uses Preconditions.checkNotNull to turn a null result into
 * a NullPointerException. create and the static proxy mirror this for providers and plain values.
 */
package com.ss.android.ugc.live.nav.cell;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.main.bubble.BubbleController;
import com.ss.android.ugc.live.nav.cell.data.CellItemSource;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavCellServiceFactory implements Factory<NavCellService> {
  private final CellModule module;

  private final Provider<CellItemSource> cellRepository;

  private final Provider<IUserCenter> userCenter;

  /**
   * Supplies the MinorStatusManager, the third module argument.
   */
  private final Provider<MinorStatusManager> provider;

  /**
   * Supplies the BubbleController, the fourth module argument.
   */
  private final Provider<BubbleController> mainProvider;

  public NavCellServiceFactory(CellModule module, Provider<CellItemSource> cellRepository,
      Provider<IUserCenter> userCenter, Provider<MinorStatusManager> provider,
      Provider<BubbleController> mainProvider) {
    this.module = module;
    this.cellRepository = cellRepository;
    this.userCenter = userCenter;
    this.provider = provider;
    this.mainProvider = mainProvider;
  }

  @Override
  public NavCellService get() {
    // Every call re-reads all four providers and calls the module again. Nothing is cached, so
    // sharing one NavCellService depends on scoping outside this class.
    return Preconditions.checkNotNull(
        module.provideINavCellService$livestream_i18nVigoRelease(cellRepository.get(), userCenter.get(), provider.get(), mainProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavCellServiceFactory create(CellModule module,
      Provider<CellItemSource> cellRepository, Provider<IUserCenter> userCenter,
      Provider<MinorStatusManager> provider, Provider<BubbleController> mainProvider) {
    return new NavCellServiceFactory(module, cellRepository, userCenter, provider, mainProvider);
  }

  /**
   * Proxies {@link CellModule
   * #provideINavCellService$livestream_i18nVigoRelease(CellItemSource,IUserCenter,MinorStatusManager,BubbleController)}
   * .
   */
  public static NavCellService provideINavCellService$livestream_i18nVigoRelease(
      CellModule instance, CellItemSource cellRepository, IUserCenter userCenter,
      MinorStatusManager provider, BubbleController main) {
    // Argument order must match the module method: repository, user center, status manager, then
    // controller.
    return Preconditions.checkNotNull(
        instance.provideINavCellService$livestream_i18nVigoRelease(cellRepository, userCenter, provider, main), "Cannot return null from a non-@Nullable @Provides method");
  }
}
