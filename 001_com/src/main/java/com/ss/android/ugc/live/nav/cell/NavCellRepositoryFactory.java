/*
 * Dagger factory that obtains the CellItemSource from CellModule's repository provide method. On
 * each call get() pulls the user center, nav-cell API, Gson and MinorStatusManager from their
 * providers and passes them in that order. It rejects a null result through
 * Preconditions.checkNotNull, and the static proxy does the same for values a caller already
 * holds.
 */
package com.ss.android.ugc.live.nav.cell;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.nav.cell.data.CellItemSource;
import com.ss.android.ugc.live.nav.cell.data.INavCellApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavCellRepositoryFactory implements Factory<CellItemSource> {
  private final CellModule module;

  private final Provider<IUserCenter> userCenter;

  private final Provider<INavCellApi> navCellApi;

  private final Provider<Gson> gson;

  /**
   * Holds the MinorStatusManager, the fourth and last module argument.
   */
  private final Provider<MinorStatusManager> provider;

  public NavCellRepositoryFactory(CellModule module, Provider<IUserCenter> userCenter,
      Provider<INavCellApi> navCellApi, Provider<Gson> gson,
      Provider<MinorStatusManager> provider) {
    this.module = module;
    this.userCenter = userCenter;
    this.navCellApi = navCellApi;
    this.gson = gson;
    this.provider = provider;
  }

  @Override
  public CellItemSource get() {
    // No result is stored, so whether callers share one repository depends on scoping outside this
    // factory.
    return Preconditions.checkNotNull(
        module.provideINavCellRepository$livestream_i18nVigoRelease(userCenter.get(), navCellApi.get(), gson.get(), provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavCellRepositoryFactory create(CellModule module,
      Provider<IUserCenter> userCenter, Provider<INavCellApi> navCellApi, Provider<Gson> gson,
      Provider<MinorStatusManager> provider) {
    return new NavCellRepositoryFactory(module, userCenter, navCellApi, gson, provider);
  }

  /**
   * Proxies {@link CellModule
   * #provideINavCellRepository$livestream_i18nVigoRelease(IUserCenter,INavCellApi,Gson,MinorStatusManager)}
   * .
   */
  public static CellItemSource provideINavCellRepository$livestream_i18nVigoRelease(
      CellModule instance, IUserCenter userCenter, INavCellApi navCellApi, Gson gson,
      MinorStatusManager provider) {
    // The arguments pass through unchanged, and only the null check is added.
    return Preconditions.checkNotNull(
        instance.provideINavCellRepository$livestream_i18nVigoRelease(userCenter, navCellApi, gson, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
