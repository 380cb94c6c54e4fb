/*
 * Gives out DetailModule's raw MembersInjector for DetailPlayerPreloadBlock, built from the typed
 * injector that injectorProvider supplies. Each get() call fetches that injector anew, runs the
 * module's provide method through the static helper, and refuses a null result. create() and the
 * constructor are interchangeable ways to set the two fields.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerPreloadBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPlayerPreloadBlock>> injectorProvider;

    public DetailPlayerPreloadBlockInjectorFactory(DetailModule module,
                                                   Provider<MembersInjector<DetailPlayerPreloadBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailPlayerPreloadBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPlayerPreloadBlockInjectorFactory create(DetailModule module,
                                                                 Provider<MembersInjector<DetailPlayerPreloadBlock>> injectorProvider){
        return new DetailPlayerPreloadBlockInjectorFactory(module, injectorProvider);
    }

    /**
     * This can be called without a factory instance when the injector is already at hand. A null
     * from the module throws NullPointerException with this message.
     */
    public static MembersInjector provideDetailPlayerPreloadBlock(DetailModule module,
                                                                  MembersInjector<DetailPlayerPreloadBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailPlayerPreloadBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
