/*
 * Returns the raw MembersInjector that DetailModule's provideDetailTransformBlock builds from the
 * injector for DetailPlayerJediBlock, which comes from the jedi package. get() resolves that
 * injector, passes it with the module to the static helper, and returns the module's result after
 * a non-null check.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.jedi.DetailPlayerJediBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailTransformBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    /**
     * This field is typed on DetailPlayerJediBlock, so changing the block type means changing this
     * field, the constructor, create() and the helper together.
     */
    private final Provider<MembersInjector<DetailPlayerJediBlock>> injectorProvider;

    public DetailTransformBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPlayerJediBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailTransformBlock(this.module, this.injectorProvider.get());
    }

    public static DetailTransformBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPlayerJediBlock>> injectorProvider){
        return new DetailTransformBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailTransformBlock(DetailModule module,
                                                              MembersInjector<DetailPlayerJediBlock> injector){
        return Preconditions.checkNotNull(module.provideDetailTransformBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
