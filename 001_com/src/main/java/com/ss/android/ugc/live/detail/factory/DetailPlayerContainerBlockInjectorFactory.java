/*
 * Produces a raw MembersInjector from DetailModule, fed with the typed injector for
 * DetailPlayerContainerBlock, which lives in the jedi.player package rather than ui.block. get()
 * reads the provider and calls the static helper, which forwards to the module and throws if it
 * gets null back.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.jedi.player.DetailPlayerContainerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerContainerBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPlayerContainerBlock>> injectorProvider;

    public DetailPlayerContainerBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPlayerContainerBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailPlayerContainerBlock(this.module, this.injectorProvider.get());
    }

    /**
     * This builds the same object as calling the constructor with the same two arguments.
     */
    public static DetailPlayerContainerBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPlayerContainerBlock>> injectorProvider){
        return new DetailPlayerContainerBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailPlayerContainerBlock(DetailModule module,
                                                                    MembersInjector<DetailPlayerContainerBlock> injector){
        // A null from the module ends the call with NullPointerException and this message.
        return Preconditions.checkNotNull(module.provideDetailPlayerContainerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
