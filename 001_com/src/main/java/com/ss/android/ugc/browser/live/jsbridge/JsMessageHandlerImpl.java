/*
 * Configures a JavaScript bridge for web pages and registers the Java handlers that serve each
 * named call. The list methods add fixed names and settings-driven names to the inherited public
 * and protected function lists, and another list method adds hosts to the inherited host list.
 * isSafeDomain decides whether a URL's host matches a fixed set of domains, falling back to the
 * base class. registerJsMethods builds every handler and stores the ad-download handler in a
 * field. The pause, resume and destroy overrides forward to that handler, so they only reach it
 * once registration has run.
 */
package com.ss.android.ugc.browser.live.jsbridge;

import android.content.Context;
import android.net.Uri;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.browser.live.jsbridge.method.app.InvokeFlamePannleMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.PreloadVideoMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.LoadingMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.LocalPhoneNumberMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.LoginCheckMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.KSongMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.OpenLightWebMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.OpenLiveMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.OpenLiveRechargeMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.OpenLiveWebviewMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.OpenPanelMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.WalletPayMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.CJPayPanelMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.MediaCommodityStatusMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.PostParamsEventMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.CameraPermissionMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.SendGiftMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.SendLogMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.SearchKeywordsMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShareWithActivityKeyMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShareMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.PostEmptyEventMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShowToastMethod2;
import com.ss.android.ugc.browser.live.jsbridge.method.app.FollowUserMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GetUserInfoMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.UpdateFollowStatusMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.CommonParamsMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.AppEventMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.DialPhoneMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.BannerModeMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.PayOrderMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShowBannerMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GoodsVideoWatchedMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GoodsVideoListMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ReportAntiSpamMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.VisibilityMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.DownloadAppMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GetXTtTokenMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GetClipboardDataMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GetNativeStorageMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.AppAdDownloadMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.LaunchWXMiniProMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.SendPokemonMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.FetchMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.GetSettingMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.FindAccountMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShowModalMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.AdLogMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.ChooseImageBase64Method;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.ChooseImageMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.CloseActivityMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.NavigationMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.handlers.OpenUrlMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.JsBridgeHelper;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.bridge.IBridgeMethod;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.web.JsMethodRegistry;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * Collaborators arrive through the injected constructor; context, appContext, userCenter,
 * nativeStorage, adLogHelper, the registry and the host come from the base class.
 */
public class JsMessageHandlerImpl extends JsMessageHandler {

    /**
     * Supplies factories that registerJsMethods runs before the fixed handlers are registered.
     */
    private JsMethodRegistry jsMethodRegistry;
    private IAppUpdater appUpdater;
    private IAntiSpam antiSpam;
    private AuroraRepository auroraRepository;
    /**
     * Shared by the productStatusChange and appStatusChange handlers, so both see the same service
     * instance.
     */
    private ICommerceService commerceService;
    /**
     * Source of the IBridgeMethod list that registerBridgeMethods turns into registry entries.
     */
    private IBridgeMethodManager bridgeMethodManager;
    /**
     * Filled from the constructor parameter named noAuthAccountService and handed only to
     * AppEventMethod.
     */
    private IReverfyAccountService reverifyAccountService;
    /**
     * Stays null until registerJsMethods runs; one instance then serves four ad-download call
     * names and receives the lifecycle callbacks below.
     */
    private AppAdDownloadMethod adDownloadHandler;

    /**
     * Appended to the protected list after the literal names in addSupportProtectedFunc, ahead of
     * any names from settings.
     */
    private String[] extraProtectedMethods = {"profile", "notification", "charge", "profileedit"};

    /**
     * Delegates to the injected AppContext, so the base class gets the app name without holding
     * that lookup itself.
     */
    @Override protected String getAppName() {
        return appContext.getAppName();
    }

    /**
     * Base cleanup runs first, then the ad handler's; the null check covers a destroy that arrives
     * before registerJsMethods has created the handler.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (adDownloadHandler != null) {
            adDownloadHandler.onDestroy();
        }
    }

    /**
     * Same order and null guard as onDestroy, so a pause before registration only runs the base
     * logic.
     */
    @Override public void onPause() {
        super.onPause();
        if (adDownloadHandler != null) {
            adDownloadHandler.onPause();
        }
    }

    /**
     * Mirrors onPause; the handler is resumed only if registration already created it.
     */
    @Override public void onResume() {
        super.onResume();
        if (adDownloadHandler != null) {
            adDownloadHandler.onResume();
        }
    }

    /**
     * Uses the inherited bridgeRegistry and bridgeHost fields rather than parameters. For each
     * method from the manager, JsBridgeHelper supplies the call name and a wrapper bound to the
     * host context, registry and host. A null or empty list (per Lists.isEmpty) registers nothing.
     * registerJsMethods calls this after the factory loop and before the fixed chain.
     */
    void registerBridgeMethods() {
        List<IBridgeMethod> methodList = bridgeMethodManager.getBridgeMethods();
        if (!Lists.isEmpty(methodList)) {
            for (IBridgeMethod method : methodList) {
                // The name and the wrapper both come from the same IBridgeMethod, so the
                // page-facing name is whatever JsBridgeHelper derives for that method.
                bridgeRegistry.registerJavaMethod(JsBridgeHelper.INSTANCE.getName(method),
                        JsBridgeHelper.INSTANCE.getJavaMethod(method, getHostContext(), bridgeRegistry, bridgeHost));
            }
        }
    }

    /**
     * Calls super first so the base entries are in publicFuncList, then appends the fixed names
     * and finally any names from settings. It appends to the shared field and returns it, so a
     * second call adds every name again.
     */
    @Override public List<String> addPublicFunc() {
        super.addPublicFunc();
        publicFuncList.add("toast");
        publicFuncList.add("app.showModal");
        publicFuncList.add("callNativePhone");
        publicFuncList.add("close");
        publicFuncList.add("openHotsoon");
        publicFuncList.add("openNativeBrowser");
        publicFuncList.add("setHotsoon");
        publicFuncList.add("setSearchKeywords");
        publicFuncList.add("share");
        publicFuncList.add("shareInfo");
        publicFuncList.add("shareSnapshot");
        publicFuncList.add("wakeupApp");

        // A null or empty setting is skipped. For example, a setting of ["foo"] appends "foo"
        // after "wakeupApp".
        List<String> fromSetting = WebViewKeys.PUBLIC_METHOD_WHITE_LIST.getValue();
        if (fromSetting != null && fromSetting.size() > 0) {
            publicFuncList.addAll(fromSetting);
        }

        return publicFuncList;
    }

    /**
     * Extends the list returned by the base class in place by adding fixed hosts, and returns that
     * same list object.
     */
    @Override public List<String> getSafeHost() {
        List<String> safeHostList = super.getSafeHost();
        safeHostList.add("fe.internal.example");
        safeHostList.add("videoapp.example");
        safeHostList.add("globalapp.example");
        safeHostList.add("shop.example");
        safeHostList.add("sitebuilder.example");
        safeHostList.add("a3.static-one.example");
        safeHostList.add("s.static-one.example");
        safeHostList.add("s3.cdn-two.example");
        safeHostList.add("s3.static-one.example");
        safeHostList.add("s3a.cdn-two.example");
        safeHostList.add("s3a.static-one.example");
        safeHostList.add("s3b.cdn-two.example");
        safeHostList.add("s3b.static-one.example");
        safeHostList.add("s9.static-one.example");
        return safeHostList;
    }

    /**
     * Works like addPublicFunc: the base entries come first, then the literal names, then
     * extraProtectedMethods, then names from settings. Each call appends to the shared
     * protectedFuncList.
     */
    @Override public List<String> addSupportProtectedFunc() {
        super.addSupportProtectedFunc();

        // Several of these names, such as "userInfo", "fetch" and "pay", match keys registered in
        // registerJsMethods.
        protectedFuncList.add("appInfo");
        protectedFuncList.add("apiParam");
        protectedFuncList.add("userInfo");
        protectedFuncList.add("getXTtToken");
        protectedFuncList.add("checkInstalledApps");
        protectedFuncList.add("copyToClipboard");
        protectedFuncList.add("device.getClipboardData");
        protectedFuncList.add("fetch");
        protectedFuncList.add("ksong");
        protectedFuncList.add("logout");
        protectedFuncList.add("login_panel");
        protectedFuncList.add("pay");
        protectedFuncList.add("productStatusChange");
        protectedFuncList.add("appStatusChange");
        protectedFuncList.add("sendLog");
        protectedFuncList.add("sendLogV3");
        protectedFuncList.add("upgradeApp");
        protectedFuncList.add("userAction");
        protectedFuncList.add("userStatusChange");
        protectedFuncList.add("charge");
        protectedFuncList.add("isAppInstalled");
        protectedFuncList.add("verifyZhimaCredit");
        protectedFuncList.add("antispam");
        protectedFuncList.add("app.getNativeStorage");
        protectedFuncList.add("cardClick");
        protectedFuncList.add("cardStatus");
        protectedFuncList.add("changeBannerMode");
        protectedFuncList.add("closeCardDialog");
        protectedFuncList.add("closePopupInfo");
        protectedFuncList.add("hotsoon_close_webview");
        protectedFuncList.add("openLive");
        protectedFuncList.add("openLiveCharge");
        protectedFuncList.add("openLiveRecharge");
        protectedFuncList.add("openLiveWebview");
        protectedFuncList.add("purchaseStatus");
        protectedFuncList.add("registerMessage");
        protectedFuncList.add("sendGift");
        protectedFuncList.add("sendPokemon");
        protectedFuncList.add("setBannerVisibility");
        protectedFuncList.add("upload");
        protectedFuncList.add("uploadResource");
        protectedFuncList.add("webview_panel");
        protectedFuncList.add("getPageData");
        protectedFuncList.add("launchWXMiniPro");

        protectedFuncList.add("messageTip");
        protectedFuncList.add("openPayPanel");
        protectedFuncList.add("preloadPayPanel");

        // Adds the array entries in order. "charge" is also added as a literal above, so the list
        // holds it twice.
        for (String method : extraProtectedMethods) {
            protectedFuncList.add(method);
        }

        // Settings-driven names are appended only when the value is non-null and non-empty, the
        // same rule as the public list.
        List<String> fromSetting = WebViewKeys.PROTECTED_METHOD_WHITE_LIST.getValue();
        if (fromSetting != null && fromSetting.size() > 0) {
            protectedFuncList.addAll(fromSetting);
        }

        return protectedFuncList;
    }

    /**
     * Only URLs that AppUtils.isHttpUrl accepts are checked; any other URL returns false without
     * consulting the base class. A parse exception is swallowed and leaves isSafe false, so that
     * case still reaches the base check.
     */
    @Override public boolean isSafeDomain(String url) {
        boolean isSafe = false;

        if (AppUtils.isHttpUrl(url)) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // A URL with no host returns false at once and skips the base class fallback
                // entirely.
                if (host == null) {
                    return false;
                }
                // The first five domains match exactly or as subdomains; the last two match only
                // with a dot prefix. Thus "a.landingpage.example" matches here, but the bare
                // "landingpage.example" is left to the base class. For example, host
                // "m.videoapp.example" ends with ".videoapp.example", so it is true.
                if (isHostOrSubdomain(host, "livestream.example") ||
                        isHostOrSubdomain(host, "videoapp.example") ||
                        isHostOrSubdomain(host, "globalapp.example") ||
                        isHostOrSubdomain(host, "s3b.cdn-two.example") || isHostOrSubdomain(host, "fe.internal.example") ||
                        host.endsWith(".landingpage.example") || host.endsWith(".sitebuilder.example")) {
                    isSafe = true;
                }
            } catch (Exception e) {
            }

            // Hosts not matched above fall back to the base class check
            if (!isSafe) {
                isSafe = super.isSafeDomain(url);
            }
        }

        // Stays false for non-http URLs, and for hosts that neither the list above nor the base
        // class accepts.
        return isSafe;
    }

    /**
     * The leading dot stops a longer name from matching by suffix. With domain "videoapp.example",
     * host "x.videoapp.example" is true but "xvideoapp.example" is false. String.equals and
     * endsWith compare case-sensitively, so "Videoapp.example" does not match.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Steps run in this order: shared instances, the ad handler, factory registration,
     * bridge-manager methods, and then the fixed chain. Each call creates a new adDownloadHandler,
     * replacing the one the lifecycle overrides forward to.
     */
    @Override protected void registerJsMethods(JsBridgeHost host, JsBridgeRegistry registry) {
        // A single instance backs both "sendLog" and "sendLogV3", so any state it keeps is shared
        // by the two names.
        SendLogMethod sendLogMethod = new SendLogMethod(context);

        // OpenPanelMethod and LoginCheckMethod receive this weak reference. Through it they do not
        // keep the registry reachable by themselves, whereas other handlers take the registry
        // directly.
        WeakReference<JsBridgeRegistry> registryReference = new WeakReference<>(registry);

        // Built before the chain and kept in the field, because the same object is registered
        // under four names and must also receive pause, resume and destroy.
        adDownloadHandler = new AppAdDownloadMethod(context, registry);

        // Each factory's create is invoked with the current host, registry and context; a null or
        // empty factory list skips the loop.
        if (!Lists.isEmpty(jsMethodRegistry.getJsMethodFactoryList())) {
            for (JsMethodRegistry.JsMethodFactory jsMethodFactory : jsMethodRegistry.getJsMethodFactoryList()) {
                jsMethodFactory.create(host, registry, context);
            }
        }
        // Runs after the factories and before the fixed chain, so entries from the bridge manager
        // are added in between.
        registerBridgeMethods();
        // One instance is registered under both "preloadPayPanel" and "openPayPanel", so a preload
        // and a later open reach the same object.
        CJPayPanelMethod cjPayPanelMethod = new CJPayPanelMethod(context, registry);
        // registerJavaMethod returns the registry, which lets the chain continue. The first
        // argument is the name pages call, and the handler type often differs from it (for example
        // "toast" maps to ShowToastMethod2 and "charge" to PayOrderMethod). The handlers for
        // "upload" and "uploadResource" differ, with ChooseImageMethod and ChooseImageBase64Method
        // respectively.
        registry.registerJavaMethod("close", new CloseActivityMethod(context))
                .registerJavaMethod("userInfo", new GetUserInfoMethod(userCenter))
                .registerJavaMethod("apiParam", new CommonParamsMethod())
                .registerJavaMethod("loading", new LoadingMethod(context))
                .registerJavaMethod("openLive", new OpenLiveMethod(context))
                .registerJavaMethod("sendPokemon", new SendPokemonMethod())
                .registerJavaMethod("closePopupInfo", new ShowBannerMethod())
                .registerJavaMethod("userStatusChange", new UpdateFollowStatusMethod(userCenter))
                .registerJavaMethod("toast", new ShowToastMethod2(context))
                .registerJavaMethod("userAction", new FollowUserMethod(context, userCenter))
                .registerJavaMethod("shareInfo", new ShareWithActivityKeyMethod(context))
                .registerJavaMethod("sharePanel", new ShareMethod(context))
                .registerJavaMethod("sendLog", sendLogMethod)
                .registerJavaMethod("sendLogV3", sendLogMethod)
                .registerJavaMethod("charge", new PayOrderMethod(context))
                .registerJavaMethod("fetch", new FetchMethod(registry))
                .registerJavaMethod("callNativePhone", new DialPhoneMethod(context))
                .registerJavaMethod("antispam", new ReportAntiSpamMethod(antiSpam))
                .registerJavaMethod("productStatusChange", new MediaCommodityStatusMethod(commerceService))
                .registerJavaMethod("downloadApp", new DownloadAppMethod(context))
                .registerJavaMethod("appStatusChange", new AppEventMethod(commerceService, auroraRepository, reverifyAccountService, null))
                .registerJavaMethod("pay", new WalletPayMethod(context, registry))
                .registerJavaMethod("openLiveRecharge", new OpenLiveRechargeMethod())
                .registerJavaMethod("getSetting", new GetSettingMethod())
                .registerJavaMethod("setSearchKeywords", new SearchKeywordsMethod())
                .registerJavaMethod("findAccount", new FindAccountMethod())
                .registerJavaMethod("subscribe_app_ad", adDownloadHandler)
                .registerJavaMethod("unsubscribe_app_ad", adDownloadHandler)
                .registerJavaMethod("download_app_ad", adDownloadHandler)
                .registerJavaMethod("cancel_download_app_ad", adDownloadHandler)
                .registerJavaMethod("app.showModal", new ShowModalMethod(context, registry))
                .registerJavaMethod("device.getClipboardData", new GetClipboardDataMethod(context))
                .registerJavaMethod("testflight", new PostEmptyEventMethod())
                .registerJavaMethod("openNativeBrowser", new OpenUrlMethod(context))
                .registerJavaMethod("ksong", new KSongMethod(context))
                .registerJavaMethod("app.getNativeStorage", new GetNativeStorageMethod(nativeStorage))
                .registerJavaMethod("getXTtToken", new GetXTtTokenMethod())
                .registerJavaMethod("upload", new ChooseImageMethod(registry, context))
                .registerJavaMethod("uploadResource", new ChooseImageBase64Method(registry, context))
                .registerJavaMethod("changeBannerMode", new BannerModeMethod())
                .registerJavaMethod("launchWXMiniPro", new LaunchWXMiniProMethod(context, registry))
                .registerJavaMethod("webviewBack", new NavigationMethod(context, registry))
                .registerJavaMethod("requestPermission", new CameraPermissionMethod(context, registry))
                .registerJavaMethod("goodsVideoWatchStatus", new GoodsVideoWatchedMethod(context))
                .registerJavaMethod("grandVideoList", new GoodsVideoListMethod(context))
                .registerJavaMethod("showFlamePanel", new InvokeFlamePannleMethod(registry))
                .registerJavaMethod("urlVideoPreload", new PreloadVideoMethod())
                .registerJavaMethod("registerMessage", new PostParamsEventMethod())
                .registerJavaMethod("setBannerVisibility", new VisibilityMethod())
                .registerJavaMethod("openLiveWebview", new OpenLiveWebviewMethod())
                .registerJavaMethod("sendGift", new SendGiftMethod())
                .registerJavaMethod("preloadPayPanel", cjPayPanelMethod)
                .registerJavaMethod("openPayPanel", cjPayPanelMethod)
                .registerJavaMethod("localPhoneNo", new LocalPhoneNumberMethod(context, registry))
                .registerJavaMethod("openLightLandingPage", new OpenLightWebMethod())
                .registerJavaMethod("sendAdLog", new AdLogMethod(adLogHelper))
                .registerJavaMethod("openPanel", new OpenPanelMethod(context, registryReference))
                .registerJavaMethod("login", new LoginCheckMethod(context, registryReference));
    }

    /**
     * Dagger-style injection builds this handler. Only context, appContext and userCenter go to
     * the base class, and the rest are kept for registerJsMethods.
     */
    @Inject
    public JsMessageHandlerImpl(Context context, AppContext appContext, IUserCenter userCenter,
            IAppUpdater appUpdater, IAntiSpam antiSpam, AuroraRepository auroraRepository,
            ICommerceService commerceService,
            JsMethodRegistry jsMethodRegistry, IBridgeMethodManager bridgeMethodManager, IReverfyAccountService noAuthAccountService) {
        // The base constructor runs before any field here is assigned, so these injected fields
        // are still null during it.
        super(context, appContext, userCenter);
        this.jsMethodRegistry = jsMethodRegistry;
        this.appUpdater = appUpdater;
        this.antiSpam = antiSpam;
        this.auroraRepository = auroraRepository;
        this.commerceService = commerceService;
        this.bridgeMethodManager = bridgeMethodManager;
        this.reverifyAccountService = noAuthAccountService;
    }
}
