/*
 * Dagger factory for the PageCellBlock MembersInjector, which the page cell block module puts into
 * a block map under the PageCellBlock key. On each call, get resolves the typed injector from its
 * provider and returns it as a raw MembersInjector through the module method.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.live.nav.cell.ui.PageCellBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageCellBlockFactory implements Factory<MembersInjector> {
  private final Provider<MembersInjector<PageCellBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideComSsAndroidUgcLiveNavCellUiPageCellBlock(injectorProvider.get());
  }

  public PageCellBlockFactory(Provider<MembersInjector<PageCellBlock>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static PageCellBlockFactory create(
      Provider<MembersInjector<PageCellBlock>> injectorProvider) {
    return new PageCellBlockFactory(injectorProvider);
  }

  public static MembersInjector provideComSsAndroidUgcLiveNavCellUiPageCellBlock(
      MembersInjector<PageCellBlock> injector) {
    // Throws with this message if the module method returns null.
    return Preconditions.checkNotNull(PageCellBlockModule.provideComSsAndroidUgcLiveNavCellUiPageCellBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
