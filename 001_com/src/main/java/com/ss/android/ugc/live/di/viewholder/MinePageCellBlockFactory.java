/*
 * Dagger factory for the NavCellBlock MembersInjector, which the page cell block module puts into
 * a map under the NavCellBlock key. The get method fetches the typed injector from its provider
 * and returns it through the module method as a raw MembersInjector.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.live.nav.cell.ui.NavCellBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinePageCellBlockFactory implements Factory<MembersInjector> {
  private final Provider<MembersInjector<NavCellBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideComSsAndroidUgcLiveNavCellUiMinePageCellBlock(injectorProvider.get());
  }

  public MinePageCellBlockFactory(Provider<MembersInjector<NavCellBlock>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MinePageCellBlockFactory create(
      Provider<MembersInjector<NavCellBlock>> injectorProvider) {
    return new MinePageCellBlockFactory(injectorProvider);
  }

  public static MembersInjector provideComSsAndroidUgcLiveNavCellUiMinePageCellBlock(
      MembersInjector<NavCellBlock> injector) {
    // Throws with this message if the module method returns null.
    return Preconditions.checkNotNull(PageCellBlockModule.provideComSsAndroidUgcLiveNavCellUiMinePageCellBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
