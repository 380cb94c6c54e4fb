/*
 * Returns the MembersInjector that DetailBlockModule.provideHintWatchWholeBlock builds from
 * HintWatchWholeBlock's injector. get() fetches that injector from the stored provider on every
 * call and delegates to the static method. The static method is the only place the module is
 * invoked.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.block.HintWatchWholeBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HintWatchWholeBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<HintWatchWholeBlock>> hintWatchWholeBlockInjector;

    @Override
    public MembersInjector get() {
        // Nothing is memoized. Two calls query the provider twice and call the module twice.
        return provideHintWatchWholeBlock(this.module, this.hintWatchWholeBlockInjector.get());
    }

    public HintWatchWholeBlockFactory(DetailBlockModule module, Provider<MembersInjector<HintWatchWholeBlock>> hintWatchWholeBlockInjector) {
        this.module = module;
        this.hintWatchWholeBlockInjector = hintWatchWholeBlockInjector;
    }

    public static HintWatchWholeBlockFactory create(DetailBlockModule module, Provider<MembersInjector<HintWatchWholeBlock>> hintWatchWholeBlockInjector) {
        return new HintWatchWholeBlockFactory(module, hintWatchWholeBlockInjector);
    }

    public static MembersInjector provideHintWatchWholeBlock(DetailBlockModule instance, MembersInjector<HintWatchWholeBlock> membersInjector) {
        // checkNotNull makes null an error: NullPointerException with this message is thrown
        // instead of returning null.
        return Preconditions.checkNotNull(instance.provideHintWatchWholeBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
