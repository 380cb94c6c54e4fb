/*
 * Supplies DetailModule's raw MembersInjector for DetailPlayerControllerBlock. The module receives
 * the typed injector that injectorProvider yields at the moment get() runs. Its return value
 * passes a non-null check before it reaches the caller, and nothing is cached here, so repeated
 * get() calls repeat the whole chain.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerControllerBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPlayerControllerBlock>> injectorProvider;

    public DetailPlayerControllerBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPlayerControllerBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailPlayerControllerBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPlayerControllerBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPlayerControllerBlock>> injectorProvider){
        return new DetailPlayerControllerBlockInjectorFactory(module, injectorProvider);
    }

    /**
     * The method is static so it can be called with an injector that is already resolved, skipping
     * the provider. A null result raises NullPointerException with the message below.
     */
    public static MembersInjector provideDetailPlayerControllerBlock(DetailModule module,
                                                                     MembersInjector<DetailPlayerControllerBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailPlayerControllerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
