/*
 * Wraps FlameViewModelModule.provideFlameAuthorRankSort as a Factory, so holders of it can obtain
 * the ViewModel by calling get().
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameAuthorRankSortViewModelFactory implements Factory<ViewModel> {
    private final FlameViewModelModule module;

    public FlameAuthorRankSortViewModelFactory(FlameViewModelModule module) {
        this.module = module;
    }

    @Override
    public ViewModel get() {
        return provideFlameAuthorRankSort(module);
    }

    public static FlameAuthorRankSortViewModelFactory create(FlameViewModelModule module) {
        return new FlameAuthorRankSortViewModelFactory(module);
    }

    /**
     * The module method runs anew on every call, with no caching here, so each get() returns
     * whatever it produces. A null result throws NullPointerException with the message instead of
     * reaching callers.
     */
    public static ViewModel provideFlameAuthorRankSort(FlameViewModelModule instance) {
        return Preconditions.checkNotNull(instance.provideFlameAuthorRankSort(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
