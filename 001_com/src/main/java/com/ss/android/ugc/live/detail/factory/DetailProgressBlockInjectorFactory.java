/*
 * Hands DetailModule the injector for DetailProgressBlock and returns the raw MembersInjector it
 * gives back. The path runs get(), then injectorProvider.get(), then the static helper, then the
 * module. The helper's null check is the last step, so a null from the module never leaves this
 * class.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailProgressBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailProgressBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    /**
     * This is a Provider rather than a direct injector, so resolution is deferred until get() is
     * called.
     */
    private final Provider<MembersInjector<DetailProgressBlock>> injectorProvider;

    public DetailProgressBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailProgressBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailProgressBlock(this.module, this.injectorProvider.get());
    }

    public static DetailProgressBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailProgressBlock>> injectorProvider){
        return new DetailProgressBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailProgressBlock(DetailModule module,
                                                             MembersInjector<DetailProgressBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailProgressBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
