/*
 * Dagger module that puts the member injector of each of the four profile blocks into a multibound
 * map keyed by the block class through @BlockKey, scoped to the fragment. Code holding the map can
 * then look up a block's class and inject that block's fields.
 */
package com.ss.android.ugc.live.profile.myprofilev2;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class MineBlockModule {

    /**
     * Each provider returns the injector it receives unchanged; the annotations alone decide the
     * map key and scope.
     */
    @PerFragment
    @Provides
    @BlockKey(MineInfoBlock.class)
    @IntoMap
    public MembersInjector provideMineInfoBlock(MembersInjector<MineInfoBlock> block) {
        return block;
    }

    @PerFragment
    @Provides
    @BlockKey(MineHeaderBlock.class)
    @IntoMap
    public MembersInjector provideMineHeaderBlock(MembersInjector<MineHeaderBlock> block) {
        return block;
    }

    @PerFragment
    @Provides
    @BlockKey(MineFunctionBlock.class)
    @IntoMap
    public MembersInjector provideMineFunctionBlock(MembersInjector<MineFunctionBlock> block) {
        return block;
    }

    @PerFragment
    @Provides
    @BlockKey(MineConfigureBlock.class)
    @IntoMap
    public MembersInjector provideMineConfigureBlock(MembersInjector<MineConfigureBlock> block) {
        return block;
    }
}
