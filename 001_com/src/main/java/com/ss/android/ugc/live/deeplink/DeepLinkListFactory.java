/*
 * A Dagger factory supplies the list of deep-link handlers. Each get() call takes a fresh
 * ActivityMonitor from its provider and passes it, with the module, to provideDeepLinkList. That
 * method delegates to the module and refuses a null result.
 */
package com.ss.android.ugc.live.deeplink;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DeepLinkListFactory implements Factory<List<DeepLinkHandler>> {
    private final DeepLinkModule module;
    private final Provider<ActivityMonitor> monitorProvider;

    @Override
    public List<DeepLinkHandler> get() {
        return provideDeepLinkList(this.module, this.monitorProvider.get());
    }

    public DeepLinkListFactory(DeepLinkModule module, Provider<ActivityMonitor> monitorProvider) {
        this.module = module;
        this.monitorProvider = monitorProvider;
    }

    public static DeepLinkListFactory create(DeepLinkModule module, Provider<ActivityMonitor> monitorProvider) {
        return new DeepLinkListFactory(module, monitorProvider);
    }

    public static List<DeepLinkHandler> provideDeepLinkList(DeepLinkModule module, ActivityMonitor monitor) {
        // A null list from the module makes checkNotNull throw a NullPointerException with this
        // message, so callers never receive null.
        return Preconditions.checkNotNull(module.provideDeepLinkList(monitor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
