package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendAniBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DetailBlockModule's MembersInjector for FlashSendAniBlock, built from the injector
 * provider given at construction.
 */
public final class FlashSendAniBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<FlashSendAniBlock>> flashSendAniBlockInjector;

    @Override
    public MembersInjector get() {
        // No result is kept here, so any reuse of one injector must come from whoever holds this
        // factory.
        return provideFlashSendAniBlock(this.module, this.flashSendAniBlockInjector.get());
    }

    public FlashSendAniBlockFactory(DetailBlockModule module, Provider<MembersInjector<FlashSendAniBlock>> flashSendAniBlockInjector) {
        this.module = module;
        this.flashSendAniBlockInjector = flashSendAniBlockInjector;
    }

    public static FlashSendAniBlockFactory create(DetailBlockModule module, Provider<MembersInjector<FlashSendAniBlock>> flashSendAniBlockInjector) {
        return new FlashSendAniBlockFactory(module, flashSendAniBlockInjector);
    }

    public static MembersInjector provideFlashSendAniBlock(DetailBlockModule instance, MembersInjector<FlashSendAniBlock> membersInjector) {
        // A null module result throws NullPointerException with the stated message.
        return Preconditions.checkNotNull(instance.provideFlashSendAniBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
