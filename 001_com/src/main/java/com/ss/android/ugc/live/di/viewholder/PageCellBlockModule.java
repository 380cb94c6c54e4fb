/*
 * Contributes two entries to a map of members injectors keyed by block class, one for NavCellBlock
 * and one for PageCellBlock. Each entry returns its injector unchanged.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.live.nav.cell.ui.NavCellBlock;
import com.ss.android.ugc.live.nav.cell.ui.PageCellBlock;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class PageCellBlockModule {

	/**
	 * PerFragment caches each entry once per fragment subcomponent.
	 */
	@PerFragment
	@Provides
	@IntoMap
	@BlockKey(NavCellBlock.class)
	public static final MembersInjector provideComSsAndroidUgcLiveNavCellUiMinePageCellBlock(MembersInjector<NavCellBlock> injector) {
        return injector;
    }
	/**
	 * Dagger rejects the graph if another entry in the same map uses the PageCellBlock key.
	 */
	@PerFragment
	@Provides
	@IntoMap
	@BlockKey(PageCellBlock.class)
	public static final MembersInjector provideComSsAndroidUgcLiveNavCellUiPageCellBlock(MembersInjector<PageCellBlock> injector) {
        return injector;
    }

}
