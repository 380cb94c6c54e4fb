/*
 * Binds twelve types into Dagger. Each @Provides method obtains BrowserapiService through Graph.as
 * and forwards to that service's method of the same name. The module holds no fields, so its
 * methods can be called in any order, and the matching _BrowserapiModule_ factory classes wrap
 * them and reject null results.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.depend.web.IWebViewFactory;
import com.ss.android.ugc.core.web.AdDislikeProvider;
import com.ss.android.ugc.core.web.IHSHybridMonitor;
import com.ss.android.ugc.core.web.IWebBackPressService;
import com.ss.android.ugc.core.web.JsMethodRegistry;
import com.ss.android.ugc.core.web.OfflineConfig;
import com.ss.android.ugc.core.web.UrlOverrideListener;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.core.web.WebViewLifecycle;
import com.ss.android.ugc.graph.Graph;

import dagger.Module;
import dagger.Provides;

@Module
public class _BrowserapiModule {
	/**
	 * Dagger keys this binding by the return type AdDislikeProvider. The method name does not
	 * decide which injection points receive the value.
	 */
	@Provides
	public AdDislikeProvider provideIAdDislikeSubject() {
		// Nothing is cached in this module. Each call repeats the Graph.as lookup, so whether
		// callers share one instance depends on what BrowserapiService returns.
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIAdDislikeSubject();
	}

	@Provides
	public IBridgeMethodManager provideIBridgeMethodManager() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIBridgeMethodManager();
	}

	@Provides
	public IHSHybridMonitor provideIHSHybridMonitor() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIHSHybridMonitor();
	}

	/**
	 * The binding key is JsMethodRegistry, the declared return type, whatever the method is named.
	 */
	@Provides
	public JsMethodRegistry provideIJsMethodManager() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIJsMethodManager();
	}

	@Provides
	public OfflineConfig provideIOfflineBundleConfig() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIOfflineBundleConfig();
	}

	@Provides
	public IReverfyAccountService provideIReverfyAccountService() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIReverfyAccountService();
	}

	@Provides
	public IWebBackPressService provideIWebBackPressService() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIWebBackPressService();
	}

	/**
	 * Injection points asking for WebNotificationCenter are served by this method.
	 */
	@Provides
	public WebNotificationCenter provideIWebNotificationService() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIWebNotificationService();
	}

	/**
	 * This supplies WebHostService; the other web types are bound by their own methods.
	 */
	@Provides
	public WebHostService provideIWebService() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIWebService();
	}

	@Provides
	public IWebViewFactory provideIWebViewFactory() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIWebViewFactory();
	}

	/**
	 * The type bound here is UrlOverrideListener, as declared, not a type suggested by the method
	 * name.
	 */
	@Provides
	public UrlOverrideListener provideIWebViewService() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideIWebViewService();
	}

	/**
	 * Requests for WebViewLifecycle resolve here and pass straight through to BrowserapiService.
	 */
	@Provides
	public WebViewLifecycle provideTTLiveWebViewMonitor() {
		return Graph.<BrowserapiService>as(BrowserapiService.class).provideTTLiveWebViewMonitor();
	}
}
