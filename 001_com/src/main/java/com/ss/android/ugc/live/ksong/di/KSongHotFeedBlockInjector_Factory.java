/*
 * Dagger factory for the MembersInjector that KSongHotFeedBlockModule adds to the block injector
 * map under KSongHotBoardBlock's key. get() fetches the typed injector from its provider and
 * passes it through the module. The module returns it unchanged, and the result is null-checked.
 */
package com.ss.android.ugc.live.ksong.di;

import com.ss.android.ugc.live.ksong.block.KSongHotBoardBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The raw MembersInjector type matches the module method's raw return type, so the map value loses
 * its KSongHotBoardBlock type argument.
 */
public final class KSongHotFeedBlockInjector_Factory implements Factory<MembersInjector> {
    private final KSongHotFeedModule.KSongHotFeedBlockModule module;

    private final Provider<MembersInjector<KSongHotBoardBlock>> blockInjectorProvider;

    public KSongHotFeedBlockInjector_Factory(
            KSongHotFeedModule.KSongHotFeedBlockModule module, Provider<MembersInjector<KSongHotBoardBlock>> blockInjectorProvider) {
        this.module = module;
        this.blockInjectorProvider = blockInjectorProvider;
    }

    @Override
    public MembersInjector get() {
        return provideKSongHotFeedListBlock(module, blockInjectorProvider.get());
    }

    public static KSongHotFeedBlockInjector_Factory create(
            KSongHotFeedModule.KSongHotFeedBlockModule module,
            Provider<MembersInjector<KSongHotBoardBlock>> blockInjectorProvider) {
        return new KSongHotFeedBlockInjector_Factory(module, blockInjectorProvider);
    }

    public static MembersInjector provideKSongHotFeedListBlock(
            KSongHotFeedModule.KSongHotFeedBlockModule instance,
            MembersInjector<KSongHotBoardBlock> blockInjector) {
        return Preconditions.checkNotNull(instance.provideKSongHotFeedListBlock(blockInjector),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
