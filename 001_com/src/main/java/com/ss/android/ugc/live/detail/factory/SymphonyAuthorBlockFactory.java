/*
 * Provides the MembersInjector that DetailBlockModule.provideSymphonyAuthorBlock returns for
 * SymphonyAuthorBlock. get() pulls the block's injector from the stored provider and delegates to
 * the static method, which is the only code that calls the module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonyAuthorBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<SymphonyAuthorBlock>> symphonyAuthorBlockInjector;

    @Override
    public MembersInjector get() {
        // Each call repeats the provider lookup and then the module call, in that order; nothing
        // is kept between calls.
        return provideSymphonyAuthorBlock(this.module, this.symphonyAuthorBlockInjector.get());
    }

    public SymphonyAuthorBlockFactory(DetailBlockModule module, Provider<MembersInjector<SymphonyAuthorBlock>> symphonyAuthorBlockInjector) {
        this.module = module;
        this.symphonyAuthorBlockInjector = symphonyAuthorBlockInjector;
    }

    public static SymphonyAuthorBlockFactory create(DetailBlockModule module, Provider<MembersInjector<SymphonyAuthorBlock>> symphonyAuthorBlockInjector) {
        return new SymphonyAuthorBlockFactory(module, symphonyAuthorBlockInjector);
    }

    public static MembersInjector provideSymphonyAuthorBlock(DetailBlockModule instance, MembersInjector<SymphonyAuthorBlock> membersInjector) {
        // checkNotNull ensures the caller never gets null. A null from the module raises
        // NullPointerException with this message at this point.
        return Preconditions.checkNotNull(instance.provideSymphonyAuthorBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
