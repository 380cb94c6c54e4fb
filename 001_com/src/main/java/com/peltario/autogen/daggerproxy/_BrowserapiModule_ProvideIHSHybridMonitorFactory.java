/*
 * Adapts _BrowserapiModule's provideIHSHybridMonitor into a Dagger Factory. get() and the static
 * helper share one path: call the module, then reject null. Only the module reference is stored.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.IHSHybridMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIHSHybridMonitorFactory implements Factory<IHSHybridMonitor> {

    private final _BrowserapiModule module;

    @Override
    public IHSHybridMonitor get() {
        return provideIHSHybridMonitor(module);
    }

    public _BrowserapiModule_ProvideIHSHybridMonitorFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIHSHybridMonitorFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIHSHybridMonitorFactory(module);
    }

    public static IHSHybridMonitor provideIHSHybridMonitor(_BrowserapiModule module) {
        // The module's result is returned unchanged unless it is null, which raises a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideIHSHybridMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
