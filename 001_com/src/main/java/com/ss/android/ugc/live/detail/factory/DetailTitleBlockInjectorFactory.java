/*
 * Supplies the raw MembersInjector that DetailModule returns for DetailTitleBlock. On each get(),
 * the typed injector comes from injectorProvider and goes to the module through the static helper.
 * The result is returned once Preconditions has confirmed it is not null, and neither the injector
 * nor the result is stored.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailTitleBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailTitleBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailTitleBlock>> injectorProvider;

    public DetailTitleBlockInjectorFactory(DetailModule module,
                                           Provider<MembersInjector<DetailTitleBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailTitleBlock(this.module, this.injectorProvider.get());
    }

    public static DetailTitleBlockInjectorFactory create(DetailModule module,
                                                         Provider<MembersInjector<DetailTitleBlock>> injectorProvider){
        return new DetailTitleBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailTitleBlock(DetailModule module,
                                                          MembersInjector<DetailTitleBlock> injector){
        // If the module returns null, NullPointerException with this message is thrown here, not
        // later where the injector would be used.
        return Preconditions.checkNotNull(module.provideDetailTitleBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
