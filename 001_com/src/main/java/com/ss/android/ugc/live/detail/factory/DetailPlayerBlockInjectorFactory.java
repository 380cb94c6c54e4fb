/*
 * Hands out the MembersInjector that DetailModule derives from the injector for DetailPlayerBlock.
 * get() takes the typed injector from its provider and passes it to the module, and returns the
 * module's result only if it is non-null. The returned MembersInjector is raw, so callers see no
 * element type.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPlayerBlock>> injectorProvider;

    public DetailPlayerBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPlayerBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        // The typed injector is fetched on every call, and no result is kept between calls.
        return provideDetailPlayerBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPlayerBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPlayerBlock>> injectorProvider){
        return new DetailPlayerBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailPlayerBlock(DetailModule module,
                                                           MembersInjector<DetailPlayerBlock> injector){
        // A null from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDetailPlayerBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
