/*
 * Provides the raw MembersInjector that DetailModule derives from the typed injector for
 * SharePopBlock. get() fetches that injector, and the static helper then calls the module and
 * throws NullPointerException with a fixed message if the module returns null. The factory stores
 * only the module and the provider.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.SharePopBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailSharePopBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<SharePopBlock>> injectorProvider;

    public DetailSharePopBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<SharePopBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailSharePopBlock(this.module, this.injectorProvider.get());
    }

    public static DetailSharePopBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<SharePopBlock>> injectorProvider){
        return new DetailSharePopBlockInjectorFactory(module, injectorProvider);
    }

    /**
     * This can be used directly with a resolved injector, and it adds nothing beyond the module
     * call and the null check.
     */
    public static MembersInjector provideDetailSharePopBlock(DetailModule module,
                                                             MembersInjector<SharePopBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailSharePopBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
