/*
 * Supplies the IFinishAction binding by calling DetailActivityModule.provideFinishAction, which
 * takes no dependencies, and rejects a null result with a NullPointerException.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.moc.IFinishAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinishActionFactory implements Factory<IFinishAction> {
    private final DetailActivityModule module;


    public FinishActionFactory(DetailActivityModule module) {
        this.module = module;
    }

    @Override
    public IFinishAction get() {
        // Each get() calls the module again; any reuse of the returned object is decided by the
        // module.
        return provideFinishAction(module);
    }

    public static FinishActionFactory create(DetailActivityModule module) {
        return new FinishActionFactory(module);
    }

    public static IFinishAction provideFinishAction(DetailActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideFinishAction(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
