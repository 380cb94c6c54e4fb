/*
 * Connects DetailBlockModule.provideExcitationBlock to Dagger's Factory interface. When get()
 * runs, it takes the MembersInjector for ExcitationBlock from the stored provider and passes it to
 * the module. It returns whatever injector the module builds from it. The constructor and create()
 * only store the two references, so nothing is resolved until get() is called.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.ExcitationBlock;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExcitationBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<ExcitationBlock>> excitationBlockInjector;

    @Override
    public MembersInjector get() {
        return provideExcitationBlock(this.module, this.excitationBlockInjector.get());
    }

    public ExcitationBlockFactory(DetailBlockModule module, Provider<MembersInjector<ExcitationBlock>> excitationBlockInjector) {
        this.module = module;
        this.excitationBlockInjector = excitationBlockInjector;
    }

    public static ExcitationBlockFactory create(DetailBlockModule module, Provider<MembersInjector<ExcitationBlock>> excitationBlockInjector) {
        return new ExcitationBlockFactory(module, excitationBlockInjector);
    }

    public static MembersInjector provideExcitationBlock(DetailBlockModule instance, MembersInjector<ExcitationBlock> membersInjector) {
        // If the module returns null, Preconditions.checkNotNull throws NullPointerException with
        // this message. A caller of get() therefore never receives null.
        return Preconditions.checkNotNull(instance.provideExcitationBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
