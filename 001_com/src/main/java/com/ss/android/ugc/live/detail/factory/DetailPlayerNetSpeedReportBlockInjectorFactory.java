/*
 * Supplies the raw MembersInjector that DetailModule builds from the injector for
 * DetailPlayerNetSpeedReportBlock. get() is the only instance path: it pulls the typed injector,
 * passes it with the held module to the static helper, and returns the module's answer once
 * Preconditions has confirmed it is not null. The factory keeps no state of its own between calls.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailPlayerNetSpeedReportBlockInjectorFactory implements Factory<MembersInjector> {
    private final DetailModule module;
    private final Provider<MembersInjector<DetailPlayerNetSpeedReportBlock>> injectorProvider;

    public DetailPlayerNetSpeedReportBlockInjectorFactory(DetailModule module,
            Provider<MembersInjector<DetailPlayerNetSpeedReportBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get(){
        return provideDetailPlayerNetSpeedReportBlock(this.module, this.injectorProvider.get());
    }

    public static DetailPlayerNetSpeedReportBlockInjectorFactory create(DetailModule module,
            Provider<MembersInjector<DetailPlayerNetSpeedReportBlock>> injectorProvider){
        return new DetailPlayerNetSpeedReportBlockInjectorFactory(module, injectorProvider);
    }

    public static MembersInjector provideDetailPlayerNetSpeedReportBlock(DetailModule module,
                                                                         MembersInjector<DetailPlayerNetSpeedReportBlock> injector){
        // With a null return, Preconditions throws NullPointerException using this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(module.provideDetailPlayerNetSpeedReportBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }

}
