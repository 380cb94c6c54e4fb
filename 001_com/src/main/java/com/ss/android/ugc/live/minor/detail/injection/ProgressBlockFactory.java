/*
 * Supplies the members injector for DetailProgressBlock through MinorDetailBlockModule. get()
 * fetches an injector from the provider on each call and passes it to the module's
 * provideDetailProgressBlock, whose result must not be null: Preconditions.checkNotNull throws
 * NullPointerException with the given message otherwise. create simply wraps the constructor.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.detail.ui.block.DetailProgressBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressBlockFactory implements Factory<MembersInjector> {
    private final MinorDetailModule.MinorDetailBlockModule module;
    private final Provider<MembersInjector<DetailProgressBlock>> blockInjectorProvider;

    public ProgressBlockFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<DetailProgressBlock>> blockInjectorProvider) {
        this.module = module;
        this.blockInjectorProvider = blockInjectorProvider;
    }

    @Override
    public MembersInjector get() {
        // Nothing is cached here, so each call returns whatever the module builds from a freshly
        // provided injector.
        return provideDetailProgressBlock(module, blockInjectorProvider.get());
    }

    public static ProgressBlockFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<DetailProgressBlock>> blockInjectorProvider) {
        return new ProgressBlockFactory(module, blockInjectorProvider);
    }

    public static MembersInjector provideDetailProgressBlock(MinorDetailModule.MinorDetailBlockModule instance, MembersInjector<DetailProgressBlock> blockInjector) {
        return Preconditions.checkNotNull(instance.provideDetailProgressBlock(blockInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
