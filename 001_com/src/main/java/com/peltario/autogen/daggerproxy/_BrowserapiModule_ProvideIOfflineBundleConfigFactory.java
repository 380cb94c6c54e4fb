/*
 * Feeds OfflineConfig into Dagger. get() routes through the static provideIOfflineBundleConfig,
 * which queries _BrowserapiModule and refuses null. Because no value is cached, each injection
 * triggers a fresh module call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.OfflineConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIOfflineBundleConfigFactory implements Factory<OfflineConfig> {

    private final _BrowserapiModule module;

    @Override
    public OfflineConfig get() {
        return provideIOfflineBundleConfig(module);
    }

    public _BrowserapiModule_ProvideIOfflineBundleConfigFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIOfflineBundleConfigFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIOfflineBundleConfigFactory(module);
    }

    public static OfflineConfig provideIOfflineBundleConfig(_BrowserapiModule module) {
        // Null from the module stops injection with a NullPointerException carrying this text.
        return Preconditions.checkNotNull(module.provideIOfflineBundleConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
