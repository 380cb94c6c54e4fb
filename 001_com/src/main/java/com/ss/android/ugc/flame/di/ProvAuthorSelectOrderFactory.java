/*
 * Dagger factory that supplies the ViewHolderFactory made by
 * FlameViewHolderModule.provAuthorSelectOrder, calling the module again on every get().
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvAuthorSelectOrderFactory implements Factory<ViewHolderFactory> {
    private final FlameViewHolderModule module;

    @Override
	public ViewHolderFactory get() {
        return provAuthorSelectOrder(module);
    }

    public ProvAuthorSelectOrderFactory(FlameViewHolderModule module) {
        this.module = module;
    }

    public static ProvAuthorSelectOrderFactory create(FlameViewHolderModule module) {
        return new ProvAuthorSelectOrderFactory(module);
    }

    /**
     * Static, so it needs no factory instance. A null from the module throws a
     * NullPointerException carrying the message shown.
     */
    public static ViewHolderFactory provAuthorSelectOrder(FlameViewHolderModule module) {
        return Preconditions.checkNotNull(module.provAuthorSelectOrder(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
