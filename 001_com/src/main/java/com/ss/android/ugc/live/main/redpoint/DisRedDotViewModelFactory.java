/*
 * Singleton factory for the discovery red-dot view model. get() calls RedPointModule's static
 * provider directly, so no module instance or dependencies are needed, and a null result throws a
 * NullPointerException.
 */
package com.ss.android.ugc.live.main.redpoint;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisRedDotViewModelFactory implements Factory<ViewModel> {
    private static final DisRedDotViewModelFactory INSTANCE = new DisRedDotViewModelFactory();

    public static DisRedDotViewModelFactory create() {
        return INSTANCE;
    }

    public static ViewModel provideDisRedViewModel() {
        return Preconditions.checkNotNull(
                RedPointModule.provideDisRedViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        return provideDisRedViewModel();
    }
}
