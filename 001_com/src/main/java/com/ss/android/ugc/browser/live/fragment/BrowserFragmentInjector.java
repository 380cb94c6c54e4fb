/*
 * Dagger members injector for IESBrowserFragment. It holds nine providers and, on each
 * injectMembers call, writes eight eagerly fetched values and one lazy handle into the fragment's
 * fields. Several static inject methods are named after the binding rather than the field they
 * set, so the assignment inside each method is the reliable map from dependency to field. The
 * fields must stay visible to this package for these static writes to compile. create is the
 * factory that builds the injector from the providers.
 */
package com.ss.android.ugc.browser.live.fragment;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.browser.live.di.BrowserModule.JsMessageHandlerCreator;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.dialog.ImageDialogBuilder;
import com.ss.android.ugc.core.verify.AliVerifyService;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.core.web.WebViewLifecycle;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BrowserFragmentInjector implements MembersInjector<IESBrowserFragment> {
    private final Provider<JsMessageHandlerCreator> jsMessageHandlerCreatorProvider;

    private final Provider<GeckoWebViewConfig> webViewConfigProvider;

    private final Provider<ICommercialService> commercialServiceProvider;

    private final Provider<WebHostService> webServiceProvider;

    private final Provider<WebViewLifecycle> ttLiveWebViewMonitorProvider;

    private final Provider<AliVerifyService> aliVerifyServiceProvider;

    private final Provider<ImageDialogBuilder> previewImageDialogBuilderProvider;

    private final Provider<WebNotificationCenter> webNotificationServiceProvider;

    private final Provider<AppContext> appContextProvider;




    @Override
    public void injectMembers(IESBrowserFragment instance) {
        // The eight eager providers are called in this order every time, so a failure in one of
        // them stops injection with the later fields still unset.
        injectJsMessageHandlerCreator(instance, jsMessageHandlerCreatorProvider.get());
        injectWebViewConfig(instance, webViewConfigProvider.get());
        injectCommercialService(instance, commercialServiceProvider.get());
        injectWebService(instance, webServiceProvider.get());
        injectTtLiveWebViewMonitor(instance, ttLiveWebViewMonitorProvider.get());
        injectMAliVerifyService(instance, aliVerifyServiceProvider.get());
        injectPreviewImageDialogBuilder(instance, previewImageDialogBuilderProvider.get());
        injectWebNotificationService(instance, webNotificationServiceProvider.get());
        // AppContext is wrapped by DoubleCheck.lazy, so its provider is not called now. It is
        // called on the first get() of this Lazy, which returns that same value on every later
        // call. A new Lazy is created on each injection.
        injectAppContext(instance, DoubleCheck.lazy(appContextProvider));
    }

    /**
     * Sets appInfoLazy, not a field named after AppContext.
     */
    public static void injectAppContext(IESBrowserFragment instance, Lazy<AppContext> appInfoLazy) {
        instance.appInfoLazy = appInfoLazy;
    }

    public static void injectCommercialService(IESBrowserFragment instance, ICommercialService commercialService) {
        instance.commercialService = commercialService;
    }

    /**
     * Writes the creator into jsMessageHandlerFactory.
     */
    public static void injectJsMessageHandlerCreator(IESBrowserFragment instance, JsMessageHandlerCreator jsMessageHandlerFactory) {
        instance.jsMessageHandlerFactory = jsMessageHandlerFactory;
    }

    /**
     * The AliVerifyService value goes into onlineSignManager.
     */
    public static void injectMAliVerifyService(IESBrowserFragment instance, AliVerifyService onlineSignManager) {
        instance.onlineSignManager = onlineSignManager;
    }

    /**
     * The image dialog builder goes into imageDialogFactory.
     */
    public static void injectPreviewImageDialogBuilder(IESBrowserFragment instance, ImageDialogBuilder imageDialogFactory) {
        instance.imageDialogFactory = imageDialogFactory;
    }

    /**
     * The WebViewLifecycle binding goes into webPerfMonitor.
     */
    public static void injectTtLiveWebViewMonitor(IESBrowserFragment instance, WebViewLifecycle webPerfMonitor) {
        instance.webPerfMonitor = webPerfMonitor;
    }

    public static void injectWebNotificationService(IESBrowserFragment instance, WebNotificationCenter webNotificationService) {
        instance.webNotificationService = webNotificationService;
    }

    /**
     * The WebHostService binding goes into coldStartRecorder, not into a field called webService.
     */
    public static void injectWebService(IESBrowserFragment instance, WebHostService coldStartRecorder) {
        instance.coldStartRecorder = coldStartRecorder;
    }

    public static void injectWebViewConfig(IESBrowserFragment instance, GeckoWebViewConfig webViewConfig) {
        instance.webViewConfig = webViewConfig;
    }

    /**
     * Only stores the providers; none of them is called until injectMembers runs.
     */
    public BrowserFragmentInjector(Provider<JsMessageHandlerCreator> jsMessageHandlerCreatorProvider, Provider<GeckoWebViewConfig> webViewConfigProvider, Provider<ICommercialService> commercialServiceProvider, Provider<WebHostService> webServiceProvider, Provider<WebViewLifecycle> ttLiveWebViewMonitorProvider, Provider<AliVerifyService> aliVerifyServiceProvider, Provider<ImageDialogBuilder> previewImageDialogBuilderProvider, Provider<WebNotificationCenter> webNotificationServiceProvider, Provider<AppContext> appContextProvider) {
        this.jsMessageHandlerCreatorProvider = jsMessageHandlerCreatorProvider;
        this.webViewConfigProvider = webViewConfigProvider;
        this.commercialServiceProvider = commercialServiceProvider;
        this.webServiceProvider = webServiceProvider;
        this.ttLiveWebViewMonitorProvider = ttLiveWebViewMonitorProvider;
        this.aliVerifyServiceProvider = aliVerifyServiceProvider;
        this.previewImageDialogBuilderProvider = previewImageDialogBuilderProvider;
        this.webNotificationServiceProvider = webNotificationServiceProvider;
        this.appContextProvider = appContextProvider;
    }

    /**
     * Returns a new injector on each call; every injector it creates refers to the same provider
     * objects.
     */
    public static MembersInjector<IESBrowserFragment> create(Provider<JsMessageHandlerCreator> jsMessageHandlerCreatorProvider, Provider<GeckoWebViewConfig> webViewConfigProvider, Provider<ICommercialService> commercialServiceProvider, Provider<WebHostService> webServiceProvider, Provider<WebViewLifecycle> ttLiveWebViewMonitorProvider, Provider<AliVerifyService> aliVerifyServiceProvider, Provider<ImageDialogBuilder> previewImageDialogBuilderProvider, Provider<WebNotificationCenter> webNotificationServiceProvider, Provider<AppContext> appContextProvider) {
        return new BrowserFragmentInjector(jsMessageHandlerCreatorProvider, webViewConfigProvider, commercialServiceProvider, webServiceProvider, ttLiveWebViewMonitorProvider, aliVerifyServiceProvider, previewImageDialogBuilderProvider, webNotificationServiceProvider, appContextProvider);
    }
}
