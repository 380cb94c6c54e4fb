/*
 * Wraps DetailBlockModule.provideFlashSendAniBlock as a Dagger Factory. get() obtains the
 * FlashSendAnimWidget injector from the stored provider and returns the module's result for it.
 * create() is an equivalent alternative to the public constructor.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendAnimWidget;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DetailBlockModule's MembersInjector for FlashSendAnimWidget, built from the injector
 * provider given at construction.
 */
public final class FlashSendAniBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<FlashSendAnimWidget>> flashSendAniBlockInjector;

    @Override
    public MembersInjector get() {
        // The provider lookup happens before the module is invoked. If
        // flashSendAniBlockInjector.get() throws, the module method never runs.
        return provideFlashSendAniBlock(this.module, this.flashSendAniBlockInjector.get());
    }

    public FlashSendAniBlockFactory(DetailBlockModule module, Provider<MembersInjector<FlashSendAnimWidget>> flashSendAniBlockInjector) {
        this.module = module;
        this.flashSendAniBlockInjector = flashSendAniBlockInjector;
    }

    public static FlashSendAniBlockFactory create(DetailBlockModule module, Provider<MembersInjector<FlashSendAnimWidget>> flashSendAniBlockInjector) {
        return new FlashSendAniBlockFactory(module, flashSendAniBlockInjector);
    }

    public static MembersInjector provideFlashSendAniBlock(DetailBlockModule instance, MembersInjector<FlashSendAnimWidget> membersInjector) {
        // The module must not return null. checkNotNull throws NullPointerException with the given
        // message in that case and otherwise passes the value through unchanged.
        return Preconditions.checkNotNull(instance.provideFlashSendAniBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
