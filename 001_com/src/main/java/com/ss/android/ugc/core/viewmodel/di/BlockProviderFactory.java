/*
 * Dagger factory that supplies the MembersInjector bound by ViewModelModule.provideBlock. get
 * delegates to the static provideBlock, which passes the module's result through
 * Preconditions.checkNotNull.
 */
package com.ss.android.ugc.core.viewmodel.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlockProviderFactory implements Factory<MembersInjector> {
    private final ViewModelModule module;

    public BlockProviderFactory(ViewModelModule module) {
        this.module = module;
    }

    public static BlockProviderFactory create(ViewModelModule module) {
        return new BlockProviderFactory(module);
    }

    public static MembersInjector provideBlock(ViewModelModule instance) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideBlock(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MembersInjector get() {
        return provideBlock(module);
    }
}
