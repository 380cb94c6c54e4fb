/*
 * Registers startup tasks with the boot service after Dagger has injected this object's fields.
 * recruitTasksAfterDagger reads the process name and picks one of two lists: a short one for
 * processes whose name ends in "safemode", and a long one for every other process. Each task is
 * built from injected Lazy handles, Providers or plain objects, then passed to
 * HornStages.buryDefinedTask in source order. The pre-Dagger hook adds nothing.
 */
package com.ss.android.ugc.live.app.injection;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.live.app.initialization.HornBootService;
import com.ss.android.ugc.live.app.initialization.HornStages;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.initialization.tasks.ABTestInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppLogInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.BackgroundNoOpTask;
import com.ss.android.ugc.live.app.initialization.tasks.CommonMonitorTask;
import com.ss.android.ugc.live.app.initialization.tasks.CrashFixTask;
import com.ss.android.ugc.live.app.initialization.tasks.HandlerCallbackHookTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.OtherProcessAppCreateTask;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.PluginPatchUpdateTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBootTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPolicyReceiverTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushFallbackTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushTask;
import com.ss.android.ugc.live.app.initialization.tasks.PushDummyTask;
import com.ss.android.ugc.live.app.initialization.tasks.RegisterPushAccountTask;
import com.ss.android.ugc.live.app.initialization.tasks.RxErrorHandlerTask;
import com.ss.android.ugc.live.app.initialization.tasks.SignificantEndAnchorTask;
import com.ss.android.ugc.live.app.initialization.tasks.SmartRouterInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.StatisticInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.SysOptimizerTask;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebBridgeInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebSocketTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthInitTask;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.deeplink.DeepLinkHandler;
import com.ss.android.ugc.prefetchapi.PrefetchManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.network.client.NetworkClient2;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.AppContext;
import com.bytedance.ies.api.ApiRequestHandler;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultTaskRecruiter implements TaskRecruiter {
    /**
     * Most dependencies are wrapped in dagger.Lazy, so injecting this class does not create them.
     * The first get() on a handle creates the object, and later get() calls on that handle return
     * the same instance.
     */
    @Inject
    Lazy<AppVersionProvider> coreServiceLazy;
    @Inject
    Lazy<IPush> pushLazy;
    @Inject
    Lazy<HttpClient2> httpClientLazy;
    @Inject
    Lazy<AppContext> commonConfigLazy;
    @Inject
    Lazy<ApiRequestHandler> apiLazy;
    @Inject
    Lazy<IPatch> patchLazy;
    @Inject
    Lazy<IPlugin> pluginLazy;
    @Inject
    Lazy<LaunchHook> launchHelperLazy;
    /**
     * This is a Provider, not a Lazy. Some tasks get an instance taken now with get(), while
     * AppLogInitTask receives the Provider itself.
     */
    @Inject
    Provider<DeviceIdMonitor> deviceIdMonitorProvider;
    @Inject
    Lazy<IAntiSpam> antiSpamLazy;
    /**
     * This handle has the same type as coreServiceLazy but is separate. coreServiceLazy goes to
     * the monitor and push tasks; this one goes only to AppLogInitTask.
     */
    @Inject
    Lazy<AppVersionProvider> environmentLazy;
    @Inject
    Lazy<ISettingService> settingServiceLazy;
    @Inject
    Lazy<WebHostService> webLazy;
    @Inject
    Lazy<IWSMessageManager> wsMessageManagerLazy;
    /**
     * This is a plain list, not a Lazy, so its handlers already exist when this class is injected.
     * Only SmartRouterInitTask receives it.
     */
    @Inject
    List<DeepLinkHandler> deepLinkHandlers;
    @Inject
    Lazy<TTNetBootstrap> networkLazy;
    @Inject
    Lazy<PrefetchManager> prefetchLazy;
    @Inject
    Lazy<ActivityMonitor> activityMonitorLazy;
    @Inject
    Lazy<AdPolicy> statisticsLazy;

    @Inject
    Application application;

    /**
     * RequestDelayPolicy is a plain object, so it is built when this class is injected. Both
     * branches pass it to NetworkInitTask.
     */
    @Inject
    RequestDelayPolicy legacyClient;

    @Inject
    Lazy<IUserCenter> userCenterLazy;
    @Inject
    Lazy<INetworkMonitor> networkMonitorLazy;
    @Inject
    Lazy<NetworkClient2> networkClientLazy;
    @Inject
    Lazy<CommerceDataCache> commerceLazy;
    /**
     * This handle has the same type as antiSpamLazy. It feeds NpthInitTask and PluginInitTask2,
     * while antiSpamLazy goes only to AppLogInitTask.
     */
    @Inject
    Lazy<IAntiSpam> antiSpamMonitorLazy;
    @Inject
    Lazy<IMiniApp> miniAppLazy;
    @Inject
    Lazy<NetworkDependImpl> networkCoreLazy;

    /**
     * Registers no tasks; all recruiting happens in recruitTasksAfterDagger.
     */
    @Override
    public void recruitTasksBeforeDagger(Context base, HornBootService boot, PreloadCache rear) {

    }

    /**
     * Fields must be injected before this call. If they are still null,
     * deviceIdMonitorProvider.get() throws NullPointerException before NetworkInitTask is added in
     * either branch.
     */
    @Override
    public void recruitTasksAfterDagger(Context base, HornBootService boot, PreloadCache rear) {
        HornStages stages = boot.horn();
        String curProcessName = ToolUtils.getCurProcessName(base);


        // Safe mode process
        if (!TextUtils.isEmpty(curProcessName) && curProcessName.endsWith("safemode")) {
            // Safe mode adds nine tasks. None of the push, web bridge, web socket, prefetch or
            // SmartRouter tasks of the other branch is registered here.
            stages.buryDefinedTask(new PluginInitTask(application, pluginLazy));
            // deviceIdMonitorProvider.get() is evaluated here, so NetworkInitTask and
            // CommonMonitorTask each hold an instance taken at recruit time rather than a
            // Provider.
            stages.buryDefinedTask(new NetworkInitTask(application, httpClientLazy, pluginLazy,
                    apiLazy, networkClientLazy, networkLazy, networkCoreLazy,
                    legacyClient,  pushLazy, deviceIdMonitorProvider.get()));
            stages.buryDefinedTask(new CommonMonitorTask(application, commonConfigLazy,
                    wsMessageManagerLazy, deviceIdMonitorProvider.get(), coreServiceLazy));
            stages.buryDefinedTask(new NetworkInitTask2(base, boot, activityMonitorLazy));
            stages.buryDefinedTask(new AppLogInitTask(application, commonConfigLazy, launchHelperLazy,
                    deviceIdMonitorProvider, antiSpamLazy, environmentLazy, settingServiceLazy));
            // StatisticInitTask gets true here and false in the other branch; this is the only
            // argument to it that differs between the two lists.
            stages.buryDefinedTask(new StatisticInitTask(application, true, commonConfigLazy));
            stages.buryDefinedTask(new SignificantEndAnchorTask());
            stages.buryDefinedTask(new NpthInitTask(base, antiSpamMonitorLazy, apiLazy, pluginLazy,
                    userCenterLazy));
            stages.buryDefinedTask(new PluginPatchUpdateTask(application, pluginLazy, patchLazy));

        } else {
            // Every other process gets the full list. NetworkInitTask, NetworkInitTask2,
            // AppLogInitTask and NpthInitTask get the same arguments as in safe mode but sit at
            // different positions.
            stages.buryDefinedTask(new ABTestInitTask(application,  false));
            stages.buryDefinedTask(new CrashFixTask(base, false));
            stages.buryDefinedTask(new SysOptimizerTask(application));
            stages.buryDefinedTask(new HandlerCallbackHookTask());
            stages.buryDefinedTask(new ThreadPoolTask());
            stages.buryDefinedTask(new PrivacyPolicyReceiverTask(application));
            stages.buryDefinedTask(new NetworkInitTask(application, httpClientLazy, pluginLazy,
                    apiLazy, networkClientLazy, networkLazy, networkCoreLazy,
                    legacyClient,  pushLazy, deviceIdMonitorProvider.get()));
            stages.buryDefinedTask(new NetworkInitTask2(base, boot,  activityMonitorLazy));
            stages.buryDefinedTask(new AppLogInitTask(application, commonConfigLazy, launchHelperLazy,
                    deviceIdMonitorProvider, antiSpamLazy, environmentLazy, settingServiceLazy));
            stages.buryDefinedTask(new StatisticInitTask(application, false, commonConfigLazy));
            stages.buryDefinedTask(new BackgroundNoOpTask(application));
            stages.buryDefinedTask(new ThreadPoolInitTask());
            // All three push tasks share pushLazy and coreServiceLazy, and the two privacy push
            // tasks also take networkClientLazy.
            stages.buryDefinedTask(new PushDummyTask(application, pushLazy, coreServiceLazy));
            stages.buryDefinedTask(new PrivacyPushFallbackTask(application, pushLazy, networkClientLazy, coreServiceLazy));
            stages.buryDefinedTask(new PrivacyPushTask(application, pushLazy, networkClientLazy, coreServiceLazy));
            // SignificantEndAnchorTask appears in both lists, each time after the network, log and
            // statistic tasks.
            stages.buryDefinedTask(new SignificantEndAnchorTask());
            stages.buryDefinedTask(new WebBridgeInitTask(webLazy));
            stages.buryDefinedTask(new WebSocketTask(wsMessageManagerLazy));
            stages.buryDefinedTask(new NpthInitTask(base, antiSpamMonitorLazy, apiLazy, pluginLazy,
                    userCenterLazy));
            // This list uses PluginInitTask2, added after the network tasks, instead of the
            // PluginInitTask that opens the safe-mode list. It also takes networkLazy and
            // antiSpamMonitorLazy.
            stages.buryDefinedTask(new PluginInitTask2(application, pluginLazy, networkLazy, antiSpamMonitorLazy));
            stages.buryDefinedTask(new MiniAppInitTask(application));
            stages.buryDefinedTask(new OtherProcessAppCreateTask(application));
            stages.buryDefinedTask(new RxErrorHandlerTask());
            stages.buryDefinedTask(new SmartRouterInitTask(application, pluginLazy, statisticsLazy,
                    prefetchLazy, deepLinkHandlers));
            stages.buryDefinedTask(new RegisterPushAccountTask(base, pushLazy));
            // Both prefetch tasks share prefetchLazy with SmartRouterInitTask, so any of them that
            // calls get() receives the same PrefetchManager.
            stages.buryDefinedTask(new PrefetchBackgroundTask(prefetchLazy));
            stages.buryDefinedTask(new PrefetchBootTask(prefetchLazy));
        }
    }
}
