/*
 * Each call to get() resolves a MembersInjector for FlashReceiveBlock through
 * DetailBlockModule.provideFlashGiftBlock. The real call lives in the static method, so it can run
 * with or without a factory instance.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashReceiveBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DetailBlockModule's MembersInjector for FlashReceiveBlock; the fields are set once and
 * never change.
 */
public final class FlashGiftBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<FlashReceiveBlock>> flashGiftBlockInjector;

    @Override
    public MembersInjector get() {
        // Reads flashGiftBlockInjector and asks the module again on every call. Nothing here
        // stores the outcome of an earlier call.
        return provideFlashGiftBlock(this.module, this.flashGiftBlockInjector.get());
    }

    public FlashGiftBlockFactory(DetailBlockModule module, Provider<MembersInjector<FlashReceiveBlock>> flashGiftBlockInjector) {
        this.module = module;
        this.flashGiftBlockInjector = flashGiftBlockInjector;
    }

    public static FlashGiftBlockFactory create(DetailBlockModule module, Provider<MembersInjector<FlashReceiveBlock>> flashGiftBlockInjector) {
        return new FlashGiftBlockFactory(module, flashGiftBlockInjector);
    }

    public static MembersInjector provideFlashGiftBlock(DetailBlockModule instance, MembersInjector<FlashReceiveBlock> membersInjector) {
        // checkNotNull turns a null from the module into an immediate NullPointerException
        // carrying this message, so get() only ever returns a non-null injector.
        return Preconditions.checkNotNull(instance.provideFlashGiftBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
