/*
 * Adds the ClipboardItemBlock members injector to a map of injectors keyed by block class. Code
 * that holds the map can then inject a block by its class.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.live.manager.block.ClipboardItemBlock;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class OpenMediaBlockModule {

	@PerActivity
	@Provides
	@IntoMap
	@BlockKey(ClipboardItemBlock.class)
	public static final MembersInjector provideComSsAndroidUgcLiveManagerBlockOpenMediaBlock(MembersInjector<ClipboardItemBlock> injector) {
        return injector;
    }

}
