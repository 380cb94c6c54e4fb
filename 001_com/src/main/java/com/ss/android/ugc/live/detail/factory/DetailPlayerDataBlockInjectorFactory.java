/*
 * Turns the typed MembersInjector for DetailPlayerDataBlock into the raw MembersInjector that
 * DetailModule returns. get() resolves the injector from its provider and calls the static helper,
 * which returns the module's result or throws NullPointerException if it is null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerDataBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    /**
     * This is read on each get() rather than once, so the injector passed to the module is
     * whatever the provider returns at call time.
     */
    private final Provider<MembersInjector<DetailPlayerDataBlock>> injectorProvider;

    public DetailPlayerDataBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPlayerDataBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailPlayerDataBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPlayerDataBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPlayerDataBlock>> injectorProvider){
        return new DetailPlayerDataBlockInjectorFactory(module, injectorProvider);
    }

    /**
     * The helper adds nothing beyond the module call and the null check, so it gives the same
     * result whether it is reached through get() or called directly.
     */
    public static MembersInjector provideDetailPlayerDataBlock(DetailModule module,
                                                               MembersInjector<DetailPlayerDataBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailPlayerDataBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
