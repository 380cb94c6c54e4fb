/*
 * Supplies the raw MembersInjector that DetailModule creates from the injector for
 * DetailVideoChatBottomBlock. Each get() takes the typed injector from its provider at call time
 * and sends it with the held module to the static helper. The module's result is returned unless
 * it is null, in which case Preconditions throws.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailVideoChatBottomBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailVideoChatBottomBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailVideoChatBottomBlock>> injectorProvider;

    public DetailVideoChatBottomBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailVideoChatBottomBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailVideoChatBottomBlock(this.module, this.injectorProvider.get());
    }

    public static DetailVideoChatBottomBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailVideoChatBottomBlock>> injectorProvider){
        return new DetailVideoChatBottomBlockInjectorFactory(module, injectorProvider);
    }

    /**
     * The method is static so the module call and null check can be reused with an injector
     * obtained elsewhere.
     */
    public static MembersInjector provideDetailVideoChatBottomBlock(DetailModule module,
                                                                    MembersInjector<DetailVideoChatBottomBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailVideoChatBottomBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
