/*
 * Returns the MembersInjector that DetailBlockModule.providePlayableBlock builds from the injector
 * for DetailNavBlock. The type involved is DetailNavBlock, even though the class and method names
 * say "playable". get() reads the stored provider, then delegates to the static method.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.DetailNavBlock;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayableBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<DetailNavBlock>> playableBlockInjector;

    @Override
    public MembersInjector get() {
        // The provider is read before the module runs, and both steps repeat on every call.
        return providePlayableBlock(this.module, this.playableBlockInjector.get());
    }

    public PlayableBlockFactory(DetailBlockModule module, Provider<MembersInjector<DetailNavBlock>> playableBlockInjector) {
        this.module = module;
        this.playableBlockInjector = playableBlockInjector;
    }

    public static PlayableBlockFactory create(DetailBlockModule module, Provider<MembersInjector<DetailNavBlock>> playableBlockInjector) {
        return new PlayableBlockFactory(module, playableBlockInjector);
    }

    public static MembersInjector providePlayableBlock(DetailBlockModule instance, MembersInjector<DetailNavBlock> membersInjector) {
        // checkNotNull converts a null from the module into NullPointerException with this
        // message, so the returned injector is never null.
        return Preconditions.checkNotNull(instance.providePlayableBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
