/*
 * Hands out the TabTimeMocService made by the wrapped TabTimeMocModule. get() delegates to the
 * static provide method, so both paths share one null check.
 */
package com.ss.android.ugc.live.feed.moc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabTimeMocServiceFactory implements Factory<TabTimeMocService> {
    private final TabTimeMocModule module;

    public TabTimeMocServiceFactory(TabTimeMocModule module) {
        this.module = module;
    }

    @Override public TabTimeMocService get() {
        return provideTabTimeMocService(module);
    }

    public static TabTimeMocServiceFactory create(TabTimeMocModule module) {
        return new TabTimeMocServiceFactory(module);
    }

    /**
     * Calls the module anew on each use, so any reuse of the service depends on the module. A null
     * result throws NullPointerException.
     */
    public static TabTimeMocService provideTabTimeMocService(TabTimeMocModule instance) {
        return Preconditions.checkNotNull(instance.provideTabTimeMocService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
