/*
 * Dagger factory that hands a MembersInjector for DiversionTipsBlock to
 * MyProfileModule.providesDiversionTipsBlock. get passes along what the module returns, typed as a
 * raw MembersInjector. It mirrors the visitor-tip factory, differing only in the block type and
 * the module method it calls.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.DiversionTipsBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesDiversionTipsBlockFactory implements Factory<MembersInjector> {
    private final MyProfileModule module;
    /**
     * The provider yields an injector able to fill the fields of a DiversionTipsBlock, resolved
     * anew on each get.
     */
    private final Provider<MembersInjector<DiversionTipsBlock>> injectorProvider;

    public ProvidesDiversionTipsBlockFactory(MyProfileModule module, Provider<MembersInjector<DiversionTipsBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        return providesDiversionTipsBlock(this.module, this.injectorProvider.get());
    }

    public static ProvidesDiversionTipsBlockFactory create(MyProfileModule module, Provider<MembersInjector<DiversionTipsBlock>> injectorProvider) {
        return new ProvidesDiversionTipsBlockFactory(module, injectorProvider);
    }

    public static MembersInjector providesDiversionTipsBlock(MyProfileModule instance, MembersInjector<DiversionTipsBlock> injector) {
        // checkNotNull rejects a null injector from the module by throwing a NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(instance.providesDiversionTipsBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
