/*
 * Supplies the two browser-scoped bindings built by this module: the web view host config, and a
 * creator for JS message handlers. The graph resolves the nine services once, when it first asks
 * for the creator. The creator's lambda captures them, so every handler it later makes shares the
 * same services and differs only in the Context passed at creation.
 */
package com.ss.android.ugc.browser.live.di;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.browser.live.gecko.WebViewHostConfig;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandler;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandlerImpl;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.di.scope.Browser;
import com.ss.android.ugc.core.web.JsMethodRegistry;

import dagger.Module;
import dagger.Provides;

@Module
public class BrowserModule {
    @Provides
    @Browser
    public GeckoWebViewConfig provideWebViewConfig(AppContext appContext) {
        return new WebViewHostConfig(appContext);
    }

    /**
     * This has a single abstract method, so the provider below can return it as a lambda. Callers
     * pass a per-screen Context, while the services come from the graph.
     */
    public interface JsMessageHandlerCreator {
        JsMessageHandler create(Context context);
    }

    @Provides
    @Browser
    public JsMessageHandlerCreator provideJsMessageHandlerCreator(final AppContext appContext, final IUserCenter userCenter,
                                                                  final IAppUpdater appUpdater,
                                                                  final IAntiSpam antiSpam,
                                                                  final AuroraRepository auroraRepository,
                                                                  final ICommerceService commerceService,
                                                                  final JsMethodRegistry webService,
                                                                  final IBridgeMethodManager bridgeMethodManager,
                                                                  final IReverfyAccountService reverifyAccountService
    ) {
        // The lambda builds a fresh JsMessageHandlerImpl on each create call. It reuses the nine
        // service references that were captured when this provider ran, and pairs them with the
        // caller's Context.
        return context -> new JsMessageHandlerImpl(context, appContext, userCenter, appUpdater, antiSpam,
                auroraRepository, commerceService, webService, bridgeMethodManager,reverifyAccountService);
    }
}
