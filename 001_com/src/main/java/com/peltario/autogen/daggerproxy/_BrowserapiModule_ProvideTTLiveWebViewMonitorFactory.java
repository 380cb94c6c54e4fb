/*
 * Supplies WebViewLifecycle to Dagger by wrapping _BrowserapiModule. get() calls the static
 * provideTTLiveWebViewMonitor, which invokes the module and throws on null. The module reference
 * is the factory's only state, fixed at construction.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.WebViewLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideTTLiveWebViewMonitorFactory implements Factory<WebViewLifecycle> {

    private final _BrowserapiModule module;

    @Override
    public WebViewLifecycle get() {
        return provideTTLiveWebViewMonitor(module);
    }

    public _BrowserapiModule_ProvideTTLiveWebViewMonitorFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideTTLiveWebViewMonitorFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideTTLiveWebViewMonitorFactory(module);
    }

    public static WebViewLifecycle provideTTLiveWebViewMonitor(_BrowserapiModule module) {
        // A null from the module raises a NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideTTLiveWebViewMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
