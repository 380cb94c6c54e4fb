/*
 * Provides the DislikeSupport binding: get() resolves a TabRepository and passes it to
 * DetailActivityModule.provideDetailStrategy, throwing a NullPointerException if the module
 * returns null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.dislike.DislikeSupport;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DislikeStrategyFactory implements Factory<DislikeSupport> {
    private final DetailActivityModule module;
    private final Provider<TabRepository> mainTabServiceProvider;

    public DislikeStrategyFactory(DetailActivityModule module, Provider<TabRepository> mainTabServiceProvider) {
        this.module = module;
        this.mainTabServiceProvider = mainTabServiceProvider;
    }

    @Override
    public DislikeSupport get() {
        // The tab repository is fetched from its provider on every call, and no instance is held
        // between calls.
        return provideDislikeStrategy(module, mainTabServiceProvider.get());
    }

    public static DislikeStrategyFactory create(DetailActivityModule module, Provider<TabRepository> mainTabServiceProvider) {
        return new DislikeStrategyFactory(module, mainTabServiceProvider);
    }

    public static DislikeSupport provideDislikeStrategy(DetailActivityModule instance, TabRepository mainTabService) {
        // Delegates to the module's provideDetailStrategy; checkNotNull returns a non-null result
        // unchanged and throws with this message on null.
        return Preconditions.checkNotNull(instance.provideDetailStrategy(mainTabService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
