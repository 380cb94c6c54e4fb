/*
 * Dagger factory for the UaProvider binding. get() calls WebViewModule.provideWebViewUaService
 * through the static helper, which rejects a null result with Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.webview;

import com.ss.android.ugc.core.ua.UaProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewUaServiceFactory implements Factory<UaProvider> {
    private final WebViewModule module;

    public WebViewUaServiceFactory(WebViewModule module) {
        this.module = module;
    }

    public static WebViewUaServiceFactory create(WebViewModule module) {
        return new WebViewUaServiceFactory(module);
    }

    public static UaProvider provideWebViewUaService(WebViewModule module) {
        return Preconditions.checkNotNull(module.provideWebViewUaService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Holds no instance itself, so each call runs the module method again.
     */
    public UaProvider get() {
        return provideWebViewUaService(this.module);
    }
}
