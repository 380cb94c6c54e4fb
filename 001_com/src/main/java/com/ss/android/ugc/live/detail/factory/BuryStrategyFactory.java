/*
 * Supplies the activity's DetailBuryChecker to the dependency graph. It takes a TabRepository from
 * its provider and hands it to DetailActivityModule.provideBuryStrategy, which wraps it in a
 * TabSupportBuryProvider.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.tab.DetailBuryChecker;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuryStrategyFactory implements Factory<DetailBuryChecker> {
  private final DetailActivityModule module;

  private final Provider<TabRepository> mainTabProvider;

  @Override
  public DetailBuryChecker get() {
    // Each call fetches the repository and asks the module again, because this class stores no
    // instance of its own.
    return provideBuryStrategy(module, mainTabProvider.get());
  }

  public BuryStrategyFactory(DetailActivityModule module,
      Provider<TabRepository> mainTabProvider) {
    this.module = module;
    this.mainTabProvider = mainTabProvider;
  }

  public static BuryStrategyFactory create(DetailActivityModule module,
      Provider<TabRepository> mainTabProvider) {
    return new BuryStrategyFactory(module, mainTabProvider);
  }

  public static DetailBuryChecker provideBuryStrategy(DetailActivityModule module,
      TabRepository tabRepository) {
    // The module must not return null here; a null result fails at once with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideBuryStrategy(tabRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
