/*
 * Dagger members injector that fills the two @Inject fields of LiveWebViewFactory from providers.
 * injectMembers reads each provider once per call and assigns the config first, then the handler
 * creator. The static inject methods let a component set a single field directly. They write
 * straight to package-private fields, so the injector must stay in the factory's package.
 */
package com.ss.android.ugc.browser.live.factory;

import com.ss.android.ugc.browser.live.di.BrowserModule.JsMessageHandlerCreator;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveWebViewFactoryInjector implements MembersInjector<LiveWebViewFactory> {
    private final Provider<GeckoWebViewConfig> webViewConfigProvider;

    private final Provider<JsMessageHandlerCreator> jsMessageHandlerCreatorProvider;

    @Override
    public void injectMembers(LiveWebViewFactory instance) {
        // get runs on every injection, so whether factories share an instance depends on how each
        // provider is scoped.
        injectWebViewConfig(instance, webViewConfigProvider.get());
        injectJsMessageHandlerCreator(instance, jsMessageHandlerCreatorProvider.get());
    }

    public static void injectJsMessageHandlerCreator(LiveWebViewFactory instance,
            JsMessageHandlerCreator jsMessageHandlerCreator) {
        instance.jsMessageHandlerCreator = jsMessageHandlerCreator;
    }

    public static void injectWebViewConfig(LiveWebViewFactory instance,
            GeckoWebViewConfig webViewConfig) {
        instance.webViewConfig = webViewConfig;
    }

    public LiveWebViewFactoryInjector(Provider<GeckoWebViewConfig> webViewConfigProvider,
            Provider<JsMessageHandlerCreator> jsMessageHandlerCreatorProvider) {
        this.webViewConfigProvider = webViewConfigProvider;
        this.jsMessageHandlerCreatorProvider = jsMessageHandlerCreatorProvider;
    }

    public static MembersInjector<LiveWebViewFactory> create(
            Provider<GeckoWebViewConfig> webViewConfigProvider,
            Provider<JsMessageHandlerCreator> jsMessageHandlerCreatorProvider) {
        return new LiveWebViewFactoryInjector(webViewConfigProvider,
                jsMessageHandlerCreatorProvider);
    }
}
