/*
 * Dagger factory that supplies the ViewHolderFactory made by
 * FlameViewHolderModule.provAuthorDesAndSelectOrder. It calls the module again on every get(), so
 * whether the result is shared depends on the module.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvAuthorDesAndSelectOrderFactory implements Factory<ViewHolderFactory> {
    private final FlameViewHolderModule module;

    @Override
	public ViewHolderFactory get() {
        return provAuthorDesAndSelectOrder(module);
    }

    public ProvAuthorDesAndSelectOrderFactory(FlameViewHolderModule module) {
        this.module = module;
    }

    public static ProvAuthorDesAndSelectOrderFactory create(FlameViewHolderModule module) {
        return new ProvAuthorDesAndSelectOrderFactory(module);
    }

    /**
     * Static, so it needs no factory instance. A null from the module throws a
     * NullPointerException carrying the message shown.
     */
    public static ViewHolderFactory provAuthorDesAndSelectOrder(FlameViewHolderModule module) {
        return Preconditions.checkNotNull(module.provAuthorDesAndSelectOrder(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
