/*
 * Dagger factory that builds the MembersInjector returned by
 * MomentModule.BlockModule.provideMomentTitleBlock, passing it the
 * MembersInjector<MomentHeaderBlock> from its provider. Each get() asks the provider again and
 * calls the module method afresh.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.moment.block.MomentHeaderBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The raw MembersInjector type matches the module method's return type, so the injected block type
 * is not carried in this binding's type.
 */
public final class MomentTitleBlockFactory implements Factory<MembersInjector> {
    private final MomentModule.BlockModule titleModule;

    private final Provider<MembersInjector<MomentHeaderBlock>> injectorProvider;

    public MomentTitleBlockFactory(MomentModule.BlockModule titleModule,
            Provider<MembersInjector<MomentHeaderBlock>> injectorProvider) {
        this.titleModule = titleModule;
        this.injectorProvider = injectorProvider;
    }

    @Override public MembersInjector get() {
        return provideMomentTitleBlock(titleModule, injectorProvider.get());
    }

    public static MomentTitleBlockFactory create(MomentModule.BlockModule titleModule,
            Provider<MembersInjector<MomentHeaderBlock>> injectorProvider) {
        return new MomentTitleBlockFactory(titleModule, injectorProvider);
    }

    public static MembersInjector provideMomentTitleBlock(MomentModule.BlockModule instance, MembersInjector<MomentHeaderBlock> injector) {
        // A null from the module method is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMomentTitleBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
