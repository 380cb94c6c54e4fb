/*
 * Fills the three injected fields of MineConfigureBlock. injectMembers takes the red point manager
 * and the scheme handler from their providers right away, but it wraps the cell service in a Lazy,
 * so that service is created only when the block first asks for it. The static inject methods
 * write the fields directly, so those fields must stay visible to this package.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MineConfigureBlockMembersInjector implements MembersInjector<MineConfigureBlock> {
  private final Provider<RedPointManager> redPointManagerProvider;

  private final Provider<MineCellService> mineCellServiceProvider;

  private final Provider<UrlSchemeHandler> schemaHelperProvider;

  public MineConfigureBlockMembersInjector(Provider<RedPointManager> redPointManagerProvider,
      Provider<MineCellService> mineCellServiceProvider,
      Provider<UrlSchemeHandler> schemaHelperProvider) {
    this.redPointManagerProvider = redPointManagerProvider;
    this.mineCellServiceProvider = mineCellServiceProvider;
    this.schemaHelperProvider = schemaHelperProvider;
  }

  public static MembersInjector<MineConfigureBlock> create(
      Provider<RedPointManager> redPointManagerProvider,
      Provider<MineCellService> mineCellServiceProvider,
      Provider<UrlSchemeHandler> schemaHelperProvider) {
    return new MineConfigureBlockMembersInjector(redPointManagerProvider, mineCellServiceProvider, schemaHelperProvider);
  }

  /**
   * Each call builds a fresh Lazy around the cell service provider, so that Lazy caches per
   * injected block; whether blocks share one instance depends on the provider's scope.
   */
  @Override
  public void injectMembers(MineConfigureBlock instance) {
    injectRedPointManager(instance, redPointManagerProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and returns that same
    // instance afterwards.
    injectMineCellService(instance, DoubleCheck.lazy(mineCellServiceProvider));
    injectSchemaHelper(instance, schemaHelperProvider.get());
  }

  public static void injectRedPointManager(MineConfigureBlock instance,
      RedPointManager redPointManager) {
    instance.redPointManager = redPointManager;
  }

  public static void injectMineCellService(MineConfigureBlock instance,
      Lazy<MineCellService> mineCellService) {
    instance.mineCellService = mineCellService;
  }

  public static void injectSchemaHelper(MineConfigureBlock instance, UrlSchemeHandler schemaHelper) {
    instance.schemaHelper = schemaHelper;
  }
}
