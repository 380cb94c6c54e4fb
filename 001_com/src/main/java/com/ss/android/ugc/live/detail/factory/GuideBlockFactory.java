/*
 * Lets Dagger obtain the MembersInjector that DetailBlockModule.provideGuideBlock produces from
 * GuideBlock's injector. get() feeds the module from the stored provider, and the static method
 * also works alone.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuideBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<GuideBlock>> guideBlockInjector;

    @Override
    public MembersInjector get() {
        // Runs the provider and the module on each call; this class keeps no cached result.
        return provideGuideBlock(this.module, this.guideBlockInjector.get());
    }

    public GuideBlockFactory(DetailBlockModule module, Provider<MembersInjector<GuideBlock>> guideBlockInjector) {
        this.module = module;
        this.guideBlockInjector = guideBlockInjector;
    }

    public static GuideBlockFactory create(DetailBlockModule module, Provider<MembersInjector<GuideBlock>> guideBlockInjector) {
        return new GuideBlockFactory(module, guideBlockInjector);
    }

    public static MembersInjector provideGuideBlock(DetailBlockModule instance, MembersInjector<GuideBlock> membersInjector) {
        // A null from the module raises NullPointerException here rather than being handed on to
        // the caller.
        return Preconditions.checkNotNull(instance.provideGuideBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
