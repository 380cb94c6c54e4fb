/*
 * Dagger factory for the DislikeListener binding: get() delegates to the static provider, which
 * calls the module method and throws NullPointerException with the given message if it returns
 * null. The factory caches nothing, so each direct get() builds a new registry; sharing comes from
 * any scoping applied around it.
 */
package com.bytedance.android.livesdkproxy.dislike;

import com.ss.android.ugc.core.events.DislikeListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostDislikeWrapperFactory implements Factory<DislikeListener> {
    private final HostDislikeModule module;

    public HostDislikeWrapperFactory(HostDislikeModule module) {
        this.module = module;
    }

    @Override
    public DislikeListener get() {
        return provideHostDislikeWrapper(module);
    }

    public static HostDislikeWrapperFactory create(HostDislikeModule module) {
        return new HostDislikeWrapperFactory(module);
    }

    public static DislikeListener provideHostDislikeWrapper(HostDislikeModule module) {
        return Preconditions.checkNotNull(module.provideHostDislikeWrapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
