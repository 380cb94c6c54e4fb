/*
 * Returns the raw MembersInjector that DetailModule's provideDetailPolarisTaskBlock makes from the
 * injector for DetailPolarisTaskProgressBlock. The block type carries the word Progress, but the
 * factory and method names do not, so a search by one name will not find the other. get() resolves
 * the typed injector, passes it on through the static helper, and lets Preconditions reject a
 * null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPolarisTaskProgressBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPolarisTaskBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPolarisTaskProgressBlock>> injectorProvider;

    public DetailPolarisTaskBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPolarisTaskProgressBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        // Nothing is cached, so every call reads the provider and invokes the module again.
        return provideDetailPolarisTaskBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPolarisTaskBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPolarisTaskProgressBlock>> injectorProvider){
        return new DetailPolarisTaskBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailPolarisTaskBlock(DetailModule module,
                                                                MembersInjector<DetailPolarisTaskProgressBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailPolarisTaskBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
