/*
 * Dependency-free Dagger factory for ItemTabConfig. Because it holds no state, one shared INSTANCE
 * serves every create() call, while each get() still asks the static module method for a new
 * DefaultItemTabConfig.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.live.main.tab.config.ItemTabConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabConfigFactoryProvider implements Factory<ItemTabConfig> {
  private static final TabConfigFactoryProvider INSTANCE = new TabConfigFactoryProvider();

  public static TabConfigFactoryProvider create() {
    return INSTANCE;
  }

  @Override
  public ItemTabConfig get() {
    return provideItemTabFactory();
  }

  public static ItemTabConfig provideItemTabFactory() {
    return Preconditions.checkNotNull(
        TabDiModule.provideItemTabFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
