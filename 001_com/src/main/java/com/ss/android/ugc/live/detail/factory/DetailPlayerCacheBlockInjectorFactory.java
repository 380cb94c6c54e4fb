/*
 * Wraps DetailModule's provideDetailPlayerCacheBlock as an injectable factory. Each get() resolves
 * the MembersInjector for DetailPlayerCacheBlock, lets the module turn it into a raw
 * MembersInjector, and returns that after a null check. The class keeps no state beyond the module
 * and the provider, so it shares no results between calls.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerCacheBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPlayerCacheBlock>> injectorProvider;

    public DetailPlayerCacheBlockInjectorFactory(DetailModule module,
                                                 Provider<MembersInjector<DetailPlayerCacheBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        // The provider runs before the module method, so an exception thrown while resolving the
        // injector ends the call before the module is reached.
        return provideDetailPlayerCacheBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPlayerCacheBlockInjectorFactory create(DetailModule module,
                                                               Provider<MembersInjector<DetailPlayerCacheBlock>> injectorProvider){
        return new DetailPlayerCacheBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailPlayerCacheBlock(DetailModule module,
                                                                MembersInjector<DetailPlayerCacheBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailPlayerCacheBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
