/*
 * Dagger factory that hands a MembersInjector for VisitorTipBlock to
 * MyProfileModule.provideVisitorTipBlockBlock. get passes along what the module returns, typed as
 * a raw MembersInjector. The module method's return value is exposed without further conversion,
 * and only the null check applies.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.live.profile.myprofile.block.VisitorTipBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideVisitorTipBlockFactory implements Factory<MembersInjector> {
    private final MyProfileModule module;
    /**
     * This provider supplies an injector able to fill the fields of a VisitorTipBlock instance,
     * not the block itself.
     */
    private final Provider<MembersInjector<VisitorTipBlock>> injectorProvider;

    public ProvideVisitorTipBlockFactory(MyProfileModule module, Provider<MembersInjector<VisitorTipBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        return provideVisitorTipBlockBlock(this.module, this.injectorProvider.get());
    }

    public static ProvideVisitorTipBlockFactory create(MyProfileModule module, Provider<MembersInjector<VisitorTipBlock>> injectorProvider) {
        return new ProvideVisitorTipBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideVisitorTipBlockBlock(MyProfileModule instance, MembersInjector<VisitorTipBlock> injector) {
        // A null injector from the module triggers checkNotNull's NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideVisitorTipBlockBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
