/*
 * Dagger factory that builds the minor-control ViewModel by passing a MinorStatusManager from its
 * provider to MinorControlModule. The get method calls both the provider and the module on every
 * call and caches nothing, so each call returns whatever the module produces that time.
 */
package com.ss.android.ugc.live.minor;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.minor.MinorStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorControlViewModelFactory implements Factory<ViewModel> {
    private final MinorControlModule module;

    private final Provider<MinorStatusManager> provider;

    public MinorControlViewModelFactory(MinorControlModule module, Provider<MinorStatusManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ViewModel get() {
        return provideMinorControlViewModel(module, provider.get());
    }

    public static MinorControlViewModelFactory create(MinorControlModule module, Provider<MinorStatusManager> provider) {
        return new MinorControlViewModelFactory(module, provider);
    }

    /**
     * If the module returns null, this throws a NullPointerException with the given message
     * instead of returning the null.
     */
    public static ViewModel provideMinorControlViewModel(MinorControlModule instance, MinorStatusManager service) {
        return Preconditions.checkNotNull(
            instance.provideMinorControlViewModel(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
