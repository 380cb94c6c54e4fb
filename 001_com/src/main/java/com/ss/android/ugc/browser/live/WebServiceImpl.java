/*
 * Implements the web host service. It registers the JavaScript bridge methods, sets up and
 * throttles the offline package client held in geckoClient, resolves offline bundle paths for
 * URLs, and builds web dialog fragments that log popup events. initOffline must assign geckoClient
 * before checkUpdate or getOfflinePath do anything, since both return early while it is null. Once
 * created, the client also receives matching WebSocket messages and reconnect notices through
 * callbacks registered in initOffline. Dependencies arrive as Dagger Lazy providers, and most are
 * resolved only when a bridge or the client is set up.
 */
package com.ss.android.ugc.browser.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.ies.geckoclient.g;
import com.bytedance.ies.geckoclient.e.f;
import com.bytedance.ies.geckoclient.model.d;
import com.bytedance.ies.geckoclient.model.l;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.browser.live.config.HybridUrlConfig;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.halfscreen.DialogCancelListener;
import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment;
import com.ss.android.ugc.browser.live.gecko.GeckoNetworkClient;
import com.ss.android.ugc.browser.live.gecko.GeckoOfflineConfig;
import com.ss.android.ugc.browser.live.gecko.GeckoWebSocketBridge;
import com.ss.android.ugc.browser.live.hybrid.OfflineUtils;
import com.ss.android.ugc.browser.live.jsbridge.method.app.OpenBrowserMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShareFlameFosterMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.app.ShowToastMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.ApiParamMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.AppSettingsMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.AudioPlayerMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.AvailableShareChannelsMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.EventTracker;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.InnerShareMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.IsAppInstalledMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.OpenHotsoonMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.OuterTestDownloadMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.PayMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.PrefetchMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.RequestPushMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.SendAlogMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.SendCustomReportMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.SendNotificationMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.SetTitleMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.SetupBackPressMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.ShareSnapshotMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.ShoppingLiveDetectionMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.ShowFlamePanelMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.TriggerEventMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.TriggerLocationMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.UpgradeAppMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.UserInfoMethod;
import com.ss.android.ugc.browser.live.jsbridge.method.v2.WakeupAppMethod;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.web.IWebBackPressService;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.web.WebNotificationCenter;
import com.ss.android.ugc.prefetchapi.PrefetchManager;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.json.JSONObject;

public class WebServiceImpl implements WebHostService {
    /**
     * Null until initOffline builds it. It is volatile so that readers such as the WebSocket
     * callbacks registered in initOffline see the assigned client.
     */
    private volatile g geckoClient;
    /**
     * Wall-clock milliseconds of the last update check run by checkUpdate; 0 means none has run
     * yet.
     */
    private long lastCheckTime = 0;
    /**
     * Set before any registration in initBridge, so later calls return at once.
     */
    private volatile boolean bridgeInitialized;
    private Lazy<AppContext> appInfoProvider;
    private Lazy<IWSMessageManager> wsMessageManager;
    private Lazy<CityAggregationDialogShower> dialogManager;
    private Lazy<IM> imService;
    private Lazy<ShareDialogBuilder> shareService;
    private Lazy<IAppUpdater> appUpdater;
    private IBridgeMethodManager bridgeManager;
    private Lazy<PrefetchManager> prefetchService;
    private Lazy<WebNotificationCenter> webDependency;
    private Lazy<IWebBackPressService> backPressService;
    private Lazy<ServiceFactory> hostService;

    @Override
    public g getGeckoClient() {
        return this.geckoClient;
    }

    @Override
    public boolean isColdStart() {
        return coldStart;
    }

    /**
     * Starts true and is changed only by markHasColdStart, to false; nothing in this class sets it
     * back.
     */
    private boolean coldStart = true;


    @Override
    public void markHasColdStart() {
        this.coldStart = false;
    }

    /**
     * Stores the injected providers but resolves prefetchService at once, so the prefetch manager
     * is created during construction rather than on first use.
     */
    @Inject
    public WebServiceImpl(Lazy<AppContext> appContext, Lazy<IWSMessageManager> wsMessageManager, Lazy<IM> im, Lazy<ShareDialogBuilder> shareService, Lazy<IAppUpdater> appUpdater, Lazy<CityAggregationDialogShower> cityManager, Lazy<ServiceFactory> hostService, Lazy<PrefetchManager> prefetchService, IBridgeMethodManager bridgeManager, Lazy<WebNotificationCenter> webDependency, Lazy<IWebBackPressService> backPressService) {
        this.appInfoProvider = appContext;
        this.wsMessageManager = wsMessageManager;
        this.dialogManager = cityManager;
        this.imService = im;
        this.shareService = shareService;
        this.appUpdater = appUpdater;
        this.bridgeManager = bridgeManager;
        this.prefetchService = prefetchService;
        this.prefetchService.get();
        this.webDependency = webDependency;
        this.backPressService = backPressService;
        // Reading the process name resolves appContext here. In a process whose name contains
        // :miniapp, the prefetch subscriber is also set up with the same prefetch provider.
        String processName = ToolUtils.getCurProcessName(appContext.get().getContext());
        if (!TextUtils.isEmpty(processName) && processName.contains(":miniapp")) {
            PrefetchSubscriber.Companion.initOnSubProcess(prefetchService);
        }
        this.hostService = hostService;
    }

    @Override
    public void checkUpdate() {
        long currentTime = System.currentTimeMillis();
        // The setting is multiplied by 60 * 1000, so it counts minutes. With a value of 10, a call
        // 5 minutes after the last check does nothing, while a call 11 minutes after runs
        // checkUpdate on the client and records the new time. Because lastCheckTime starts at 0,
        // the first call once geckoClient exists normally runs.
        if (geckoClient != null && (currentTime - lastCheckTime) > 60 * 1000 * WebViewKeys.GECKO_SETTING_INTERVAL.getValue()) {
            geckoClient.checkUpdate();
            lastCheckTime = currentTime;
        }
    }

    @Override
    public void initBridge() {
        // The flag is set before the first addBridge, so it stays set even if a later registration
        // throws, and every further call returns here.
        if (bridgeInitialized) {
            return;
        }
        bridgeInitialized = true;
        // The user info method takes both user centers from the global graph at this point instead
        // of from injected fields.
        bridgeManager.addBridge(new UserInfoMethod(GraphProvider.combinationGraph().provideIUserCenter(), GraphProvider.combinationGraph().provideITTAccountUserCenter()));
        bridgeManager.addBridge(new AppSettingsMethod());
        bridgeManager.addBridge(new ApiParamMethod());
        bridgeManager.addBridge(new SendAlogMethod());
        bridgeManager.addBridge(new ShowFlamePanelMethod());
        bridgeManager.addBridge(new OuterTestDownloadMethod(appUpdater));
        bridgeManager.addBridge(new AvailableShareChannelsMethod());
        bridgeManager.addBridge(new InnerShareMethod(imService, shareService));
        bridgeManager.addBridge(new IsAppInstalledMethod());
        bridgeManager.addBridge(new OpenHotsoonMethod());
        bridgeManager.addBridge(new ShareSnapshotMethod());
        // appInfoProvider is resolved here and dialogManager two lines down. The other methods
        // that take dependencies receive their Lazy providers unresolved.
        bridgeManager.addBridge(new UpgradeAppMethod(appInfoProvider.get(), appUpdater));
        bridgeManager.addBridge(new WakeupAppMethod());
        bridgeManager.addBridge(new TriggerLocationMethod(dialogManager.get()));
        bridgeManager.addBridge(new PrefetchMethod());
        bridgeManager.addBridge(new ShoppingLiveDetectionMethod());
        bridgeManager.addBridge(new PayMethod());
        bridgeManager.addBridge(new TriggerEventMethod());
        bridgeManager.addBridge(new OpenBrowserMethod());
        bridgeManager.addBridge(new SendCustomReportMethod());
        bridgeManager.addBridge(new SetTitleMethod());
        bridgeManager.addBridge(new SendNotificationMethod(webDependency));
        bridgeManager.addBridge(new SetupBackPressMethod(backPressService));
        bridgeManager.addBridge(new AudioPlayerMethod());
        bridgeManager.addBridge(new RequestPushMethod());
        bridgeManager.addBridge(new EventTracker());
        bridgeManager.addBridge(new ShowToastMethod());
        bridgeManager.addBridge(new ShareFlameFosterMethod());
    }

    private void addDisposable(Disposable disposable) {
    }


    @Override
    public AppDialogFragment createWebDialogFragment(String url) {
        return WebDialogFragment.newInstance(url);
    }

    @Override
    public String getOfflinePath(String url) {
        String path = null;
        // Returns null when there is no client yet or the url is empty.
        if (geckoClient == null || TextUtils.isEmpty(url)) {
            return path;
        }

        // Looks up the package matching url and converts it into a local bundle path.
        path = OfflineUtils.getOfflineBundlePath(geckoClient.getPackageInfo(url));
        // If the path is empty or names a missing file, the method runs an offline file check and
        // requests updates for the rn_base_android channel and for the url itself. It then returns
        // null rather than the unusable path.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            OfflineUtils.checkOfflineFile(geckoClient);
            geckoClient.checkUpdate(new String[]{"rn_base_android"});
            geckoClient.checkUpdate(new String[]{url});
            path = null;
        }
        return path;
    }

    /**
     * Runs under this object's lock, so only one caller builds the client at a time. The early
     * return turns later calls into no-ops once geckoClient is set.
     */
    @Override
    public synchronized void initOffline(Application application) {
        if (geckoClient != null) {
            return;
        }
        AppVersionProvider versionProvider = GraphProvider.combinationGraph().provideIHostApp();

        // The online key is used only when a version provider exists and isOpen is false. A null
        // provider or an open one selects the test key.
        String key = versionProvider != null && !versionProvider.isOpen() ? GeckoOfflineConfig.GECKO_ONLINE_KEY : GeckoOfflineConfig.GECKO_TEST_KEY;

        String appVersion = appInfoProvider.get().getVersion();
        String deviceID = AppLog.getServerDeviceId();
        // A missing server device id is passed on as an empty string.
        if (deviceID == null) {
            deviceID = "";
        }
        String rootDir = GeckoOfflineConfig.getInstance().offlineRootDir();
        // Any exception ends setup silently. If it happens before builder.create assigns
        // geckoClient, the field stays null and the next call starts over. After assignment, later
        // calls return early instead.
        try {
            // Names worker threads Gecko-1, Gecko-2 and so on from a per-factory counter, and
            // installs an uncaught-exception handler on each thread.
            ThreadFactory factory = new ThreadFactory() {
                private final AtomicInteger counter = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName("Gecko-" + counter.getAndIncrement());
                    thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        @Override
                        public void uncaughtException(Thread t, Throwable e) {
                        }
                    });
                    return thread;
                }
            };

            // Configures the client with the prefetch listener, the serial executor built from the
            // factory above, WebSocket and network bridges, an API host chosen by IS_I18N, and
            // 60-second API and download timeouts.
            g.a_2 builder = g.with(GlobalContext.getContext(), key, appVersion, deviceID, rootDir, GeckoOfflineConfig.GECKO_TABLE, AppConfig2.AID)
                    .setGeckoListener(new PrefetchSubscriber(this.prefetchService))
                    .setExecutor(ExecutorFactory.createSerialExecutor(factory))
                    .setWebSocketImpl(new GeckoWebSocketBridge())
                    .setNetworkImpl(new GeckoNetworkClient())
                    .setApiHost(AppConfig2.IS_I18N ? "sg.offline-api.example" : "offline-api.example")
                    .setApiTimeout(60, TimeUnit.SECONDS)
                    .setDownloadTimeout(60, TimeUnit.SECONDS);
            // Channels come from the hybrid URL setting, with the live service's offline list
            // appended to that same list. Each channel is passed to addGeckoPackage. A null
            // setting or a null channel list adds none.
            HybridUrlConfig hybridUrlConfig = WebViewKeys.GECKO_CONFIG.getValue();
            if (hybridUrlConfig != null) {
                List<String> channels = hybridUrlConfig.getChannelList();
                if (channels != null) {
                    channels.addAll(GraphProvider.combinationGraph().provideIHSLiveService().getWebOfflineConfigList());
                    if (channels.size() > 0) {
                        for (String channel : channels) {
                            builder.addGeckoPackage(new d(channel));
                        }
                    }
                }
            }

            // geckoClient is assigned before the callbacks below are registered and before
            // checkUpdate, because all of them read the field and checkUpdate skips a null client.
            this.geckoClient = builder.create();
            // A message whose service passes isGeckoServiceType is rebuilt from its method and
            // UTF-8 payload and handed to the client, and the interceptor returns true. Any other
            // message returns false.
            this.wsMessageManager.get().registerReceiveMsgInterceptor((wsMessage) -> {
                if (f.isGeckoServiceType(wsMessage.getService())) {
                    l geckoMsg = new l(wsMessage.getMethod(), wsMessage.getPayloadInUTF8());
                    this.geckoClient.parseWsMsg(geckoMsg);
                    return true;
                } else {
                    return false;
                }
            });
            // Only changes to the connected state reach onWsConnected. Errors from the stream go
            // to the shared no-op consumer.
            this.addDisposable(this.wsMessageManager.get().connectStateChanged().filter((connected) -> {
                return connected;
            }).subscribe((aBooleanConnectState) -> {
                this.geckoClient.onWsConnected();
            }, NoOpConsumer.NO_OP));

            // Runs the first update check right away. With lastCheckTime still 0, it normally
            // passes the throttle.
            checkUpdate();
        } catch (Exception ex) {
        }
    }

    @Override
    public AppDialogFragment createWebDialogFragment(String url, String popupName) {
        // A single-element array, so the anonymous listeners below can record that the page either
        // finished or failed.
        final boolean[] showDialog = {false};
        WebDialogFragment webDialogFragment = WebDialogFragment.newInstance(url);
        // Tracking listeners are attached only for a non-empty url and a non-null fragment.
        // Otherwise the fragment is returned as is, possibly null.
        if (!TextUtils.isEmpty(url) && webDialogFragment != null) {
            webDialogFragment.setPageLoadListener(new AbstractBrowserFragment.PageLoadListener() {
                @Override
                public void onPageStarted() {
                }

                @Override
                public void onPageFinished() {
                    // A successful load logs the popup as shown and sets the flag, which stops the
                    // cancel listener from logging a failure.
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", popupName).submit("rd_new_operate_popup_window");
                    showDialog[0] = true;
                }

                @Override
                public void onPageReceivedError(int errorCode) {
                    // A load error logs a failure with the error code as the reason and also sets
                    // the flag, so a later cancel adds no second failure.
                    V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", popupName).put("reason", errorCode + "").submit("rd_new_operate_popup_window_fail");
                    showDialog[0] = true;
                }
            });
            webDialogFragment.setOnCancelListener(new DialogCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Only a cancel that comes before the page finished or failed is logged as a
                    // user cancel. For example, closing after onPageFinished logs nothing here.
                    if (!showDialog[0]) {
                        V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", popupName).put("reason", "user cancel").submit("rd_new_operate_popup_window_fail");
                    }
                }
            });
        }
        return webDialogFragment;
    }

    @Override
    public AppDialogFragment createWebDialogFragment(String url, int popupGroup, int popupId, int groupType, int eventType, String eventRefer) {
        // Forwards the popup fields unchanged and passes 0 as the sixth argument of newInstance.
        return WebDialogFragment.newInstance(url, popupGroup, popupId, groupType, eventType, 0, eventRefer);
    }

    @Override
    public AppDialogFragment createWebDialogFragment(String url, int popupGroup, int popupId, int maxDialogNum, int badgeCount, int priority, int uiType, int eventType, int groupType, int logoutDialog, int logoutTips, String eventRefer) {
        return WebDialogFragment.newInstance(url, popupGroup, popupId, maxDialogNum, badgeCount, uiType, priority, eventType, groupType, logoutDialog, logoutTips, eventRefer);
    }

    @Override
    public void goWeb(Context context, String url, String title) {
        // Opens the url through the router, with the url and title attached as the web.url and
        // web.title parameters.
        SmartRouter.buildRoute(this.appInfoProvider.get().getContext(), url).withParam("web.url", url).withParam("web.title", title).open();
    }

    @Override
    public void callJSBridge(String methodName, Activity activity, JsMsg jsMsg, JSONObject jsObject) throws Exception {
    }
}
