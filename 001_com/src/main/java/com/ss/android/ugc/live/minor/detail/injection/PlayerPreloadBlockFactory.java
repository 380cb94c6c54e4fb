/*
 * Supplies the members injector for DetailPlayerPreloadBlock through MinorDetailBlockModule. Each
 * get() pulls an injector from the provider and passes it to the module's
 * provideDetailPlayerPreloadBlock. The static provide method wraps that call in
 * Preconditions.checkNotNull, so a null from the module throws NullPointerException instead of
 * being injected. create is a static shortcut for the constructor.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerPreloadBlockFactory implements Factory<MembersInjector> {
    private final MinorDetailModule.MinorDetailBlockModule module;
    private final Provider<MembersInjector<DetailPlayerPreloadBlock>> blockInjectorProvider;

    public PlayerPreloadBlockFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<DetailPlayerPreloadBlock>> blockInjectorProvider) {
        this.module = module;
        this.blockInjectorProvider = blockInjectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Each call asks the provider again; this factory caches nothing.
        return provideDetailPlayerPreloadBlock(module, blockInjectorProvider.get());
    }

    public static PlayerPreloadBlockFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<DetailPlayerPreloadBlock>> blockInjectorProvider) {
        return new PlayerPreloadBlockFactory(module, blockInjectorProvider);
    }

    public static MembersInjector provideDetailPlayerPreloadBlock(MinorDetailModule.MinorDetailBlockModule instance, MembersInjector<DetailPlayerPreloadBlock> blockInjector) {
        // The message is used only when the module returns null.
        return Preconditions.checkNotNull(instance.provideDetailPlayerPreloadBlock(blockInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
