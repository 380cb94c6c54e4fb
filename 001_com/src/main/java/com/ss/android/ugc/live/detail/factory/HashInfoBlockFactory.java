/*
 * Produces the MembersInjector that DetailBlockModule.provideHashInfoBlock returns for
 * DetailBottomHashTagInfoBlock. get() pulls the block's injector from the stored provider and
 * delegates to the static method, which does the module call and the null check.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashInfoBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<DetailBottomHashTagInfoBlock>> hashInfoBlockInjector;

    @Override
    public MembersInjector get() {
        // The provider is asked for its value on every call, before the module method, so changes
        // in what the provider returns are seen each time.
        return provideHashInfoBlock(this.module, this.hashInfoBlockInjector.get());
    }

    public HashInfoBlockFactory(DetailBlockModule module, Provider<MembersInjector<DetailBottomHashTagInfoBlock>> hashInfoBlockInjector) {
        this.module = module;
        this.hashInfoBlockInjector = hashInfoBlockInjector;
    }

    public static HashInfoBlockFactory create(DetailBlockModule module, Provider<MembersInjector<DetailBottomHashTagInfoBlock>> hashInfoBlockInjector) {
        return new HashInfoBlockFactory(module, hashInfoBlockInjector);
    }

    public static MembersInjector provideHashInfoBlock(DetailBlockModule instance, MembersInjector<DetailBottomHashTagInfoBlock> membersInjector) {
        // checkNotNull guarantees a non-null return and throws NullPointerException with this
        // message otherwise.
        return Preconditions.checkNotNull(instance.provideHashInfoBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
