/*
 * Produces DetailModule's raw MembersInjector for DetailUsefulVoteStickerBlock from the typed
 * injector held behind injectorProvider. get() is the entry point: it reads the provider, passes
 * the injector to the module through the static helper, and returns the result only after
 * Preconditions has checked it is not null. The class itself caches nothing.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailUsefulVoteStickerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailUsefulVoteStickerBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailUsefulVoteStickerBlock>> injectorProvider;

    public DetailUsefulVoteStickerBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailUsefulVoteStickerBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailUsefulVoteStickerBlock(this.module, this.injectorProvider.get());
    }

    /**
     * This builds the same object as calling the constructor with the same module and provider.
     */
    public static DetailUsefulVoteStickerBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailUsefulVoteStickerBlock>> injectorProvider){
        return new DetailUsefulVoteStickerBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailUsefulVoteStickerBlock(DetailModule module,
                                                                      MembersInjector<DetailUsefulVoteStickerBlock> injector){
        // A null module result throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideDetailUsefulVoteStickerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
