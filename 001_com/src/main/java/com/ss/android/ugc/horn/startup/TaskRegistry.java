/*
 * Builds three lookup tables once, in the constructor, and then answers lookups against them. The
 * first maps an app-side task class to a horn Task class, the second maps a task name string to
 * the same horn Task class, and the third maps a stage name to an ordered list of task names. The
 * constructor writes each task as a pair of puts, one keyed by class and one by name. It then
 * creates eleven empty stage lists and appends every registered name to one of them. The three
 * query methods are direct HashMap reads with no fallback, so a class, name or stage that was
 * never put comes back as null.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.live.app.initialization.deeplink.DeepLinkTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeepLinkUploadTask;
import com.ss.android.ugc.live.app.initialization.tasks.JSBPermissionTask;
import com.ss.android.ugc.live.app.initialization.tasks.SpeedMethodTestTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebSocketTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPolicyReceiverTask;
import com.ss.android.ugc.live.app.initialization.tasks.AnyActivityTask;
import com.ss.android.ugc.live.app.initialization.tasks.DebugInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebViewPoolTask;
import com.ss.android.ugc.live.app.initialization.tasks.MobileOAuthInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.ReportSystemChannelTask;
import com.ss.android.ugc.live.app.initialization.tasks.CameraPrestartTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailFragmentsTask;
import com.ss.android.ugc.live.app.initialization.tasks.FlutterPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTask;
import com.ss.android.ugc.live.app.initialization.tasks.PreloadMainFragmentTask;
import com.ss.android.ugc.live.app.initialization.tasks.RegisterPushAccountTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceStateTask;
import com.ss.android.ugc.live.app.initialization.tasks.QueryUserWalletTask;
import com.ss.android.ugc.live.app.initialization.tasks.ActivityStatusTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebUserAgentHeaderTask;
import com.ss.android.ugc.live.app.initialization.tasks.HotfixWaitTask;
import com.ss.android.ugc.live.app.initialization.tasks.FacebookMarketingTask;
import com.ss.android.ugc.live.app.initialization.tasks.RxErrorHandlerTask;
import com.ss.android.ugc.live.app.initialization.tasks.SmartRouterInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.CheckEnterPopupTask;
import com.ss.android.ugc.live.app.initialization.tasks.SignificantEndAnchorTask;
import com.ss.android.ugc.live.app.initialization.tasks.SplashInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.UserSessionStartTask;
import com.ss.android.ugc.live.app.initialization.tasks.SymphonyInfoTask;
import com.ss.android.ugc.live.app.initialization.tasks.SymphonyAdInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.SysOptimizerTask;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiraHookTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishPlaceholderTask2;
import com.ss.android.ugc.live.app.initialization.tasks.PluginPatchUpdateTask;
import com.ss.android.ugc.live.app.initialization.tasks.GsonHttpInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.VigoPrivacyTask;
import com.ss.android.ugc.live.app.initialization.tasks.WarmUpSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebpCompatInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.ComponentInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.Xml2CodeInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginAuroraTask;
import com.ss.android.ugc.live.app.initialization.tasks.BitRateConfigTask;
import com.ss.android.ugc.live.app.initialization.tasks.CacheCleanupTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebBridgeInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NoOpTask;
import com.ss.android.ugc.live.app.initialization.tasks.FlutterConfigTask;
import com.ss.android.ugc.live.app.initialization.tasks.AdTrackerInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkMonitorInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PlayerPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishPlaceholderTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishBackgroundNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.GiftActivityInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LanguageInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppDelayTask;
import com.ss.android.ugc.live.app.initialization.tasks.AnyActivityInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.OperationLogTask;
import com.ss.android.ugc.live.app.initialization.tasks.AdInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.CommercialInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LaunchLogTask;
import com.ss.android.ugc.live.app.initialization.tasks.GeckoPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.StatisticInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.DeviceIdInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.GsonPreloadTask;
import com.ss.android.ugc.live.app.initialization.tasks.WebInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.ALogInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.HandlerCallbackHookTask;
import com.ss.android.ugc.live.app.initialization.tasks.SettingCombineTask;
import com.ss.android.ugc.live.app.initialization.tasks.BitrateModelTask;
import com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndTask;
import com.ss.android.ugc.live.app.initialization.tasks.CnSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.GeckoInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.EventsSenderTask;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndDelayTask;
import com.ss.android.ugc.live.app.initialization.tasks.CacheCleanTask;
import com.ss.android.ugc.live.app.initialization.tasks.CustomCrashInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MonitorInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.CpuModelTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppLogInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MainProcessBootTask;
import com.ss.android.ugc.live.app.initialization.tasks.SettingEndOrErrorTask;
import com.ss.android.ugc.live.app.initialization.tasks.CommonMonitorTask;
import com.ss.android.ugc.live.app.initialization.tasks.BackgroundNoOpTask;
import com.ss.android.ugc.live.app.initialization.tasks.ShortVideoSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.OtherProcessAppCreateTask;
import com.ss.android.ugc.live.app.initialization.tasks.AccountTokenLaunchTask;
import com.ss.android.ugc.live.app.initialization.tasks.TtSettingEndNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AnalyticsUserIdTask;
import com.ss.android.ugc.live.app.initialization.tasks.LocaleChangeTask;
import com.ss.android.ugc.live.app.initialization.tasks.ActivityResumeTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppUpdateInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NativeLibLoadTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppCreateBeginIoTask;
import com.ss.android.ugc.live.app.initialization.tasks.IMInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.UiShownPlaceholderTask;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PluginInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.NetworkInitTask2;
import com.ss.android.ugc.live.app.initialization.tasks.FeedEndBackgroundNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppStartLanguageTask;
import com.ss.android.ugc.live.app.initialization.tasks.JsbPermissionInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppInitBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.ImageInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.LocalTestCrashTask;
import com.ss.android.ugc.live.app.initialization.tasks.ThreadPoolInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrefetchBootTask;
import com.ss.android.ugc.live.app.initialization.tasks.SettingEndNoopTask;
import com.ss.android.ugc.live.app.initialization.tasks.DelayIoLaunchTask;
import com.ss.android.ugc.live.app.initialization.tasks.OpenUrlServiceTask;
import com.ss.android.ugc.live.app.initialization.tasks.DelayBackgroundTask;
import com.ss.android.ugc.live.app.initialization.tasks.PatchInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushTask;
import com.ss.android.ugc.live.app.initialization.tasks.PrivacyPushFallbackTask;
import com.ss.android.ugc.live.app.initialization.tasks.VideoCoverSrTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppHooksInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.AppHomeIoLaunchTask;
import com.ss.android.ugc.live.app.initialization.tasks.AotCompileTask;
import com.ss.android.ugc.live.app.initialization.tasks.BootFinishSettingTask;
import com.ss.android.ugc.live.app.initialization.tasks.LoginAuthInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.MiniAppInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.I18nPlaceholderTask;
import com.ss.android.ugc.live.app.initialization.tasks.LiveGiftInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.CrashFixTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthConfigAction;
import com.ss.android.ugc.live.app.initialization.tasks.report.QualityStatAction;
import com.ss.android.ugc.live.app.initialization.tasks.report.VBoostRegisterTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.ApplicationInjectTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.CoreInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.LaunchTraceReportInit;
import com.ss.android.ugc.live.app.initialization.tasks.report.NpthInitTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.DelayedMemoryReportTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.diskreport.MemoryReportTask;
import com.ss.android.ugc.live.app.initialization.tasks.clean.DiskCleanCoreTask;
import com.ss.android.ugc.live.app.initialization.tasks.clean.ApmCleanCoreTask;
import com.ss.android.ugc.live.app.initialization.tasks.clean.FantasyCleanCoreTask;
import com.ss.android.ugc.live.app.initialization.tasks.clean.UndeclaredPluginCleanCoreTask;
import com.ss.android.ugc.live.app.initialization.tasks.clean.VideoEditCleanCoreTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps app task classes and task names to their horn task classes,
 * and each startup stage to the names of the tasks that run in it.
 */
class TaskRegistry implements TaskClassRegistry {

    /**
     * Keyed by the exact runtime class that resolve(Trigger) reads through getClass(), so a
     * supertype or subclass of a key never matches. For example, an instance of
     * PluginPatchUpdateTask finds UpdatePluginAdapter, but an instance of a subclass of it finds
     * nothing. The key type is raw Class, which lets keys from the tasks, tasks.report,
     * tasks.report.diskreport, tasks.clean, tasks2 and deeplink packages share one map.
     * HashMap.put replaces an existing value, so putting a key class a second time would drop its
     * earlier horn class without any error.
     */
    private final Map<Class, Class<? extends Task>> classToTask = new HashMap<>();
    /**
     * Keyed by a name string compared with String.equals, so case and spelling must match exactly.
     * The name often equals the horn class's simple name but not always: "UpdatePlugin" gives
     * UpdatePluginAdapter, "InitPush" gives InitPushTask and "npth" gives NpthTask, so the name
     * cannot be derived from the class. Every put here sits next to a classToTask put with the
     * same value. That pairing is what makes resolve(String) and resolve(Trigger) return the same
     * horn class for one task.
     */
    private final Map<String, Class<? extends Task>> nameToTask = new HashMap<>();
    /**
     * Each list keeps the order in which the constructor called add, so a stage's names come back
     * in source order. For example, "attachBaseContext" holds PreloadSpTask, WarmUpSettingTask,
     * PreloadLaunchActivityRes and NetworkBoostIoTask, in that order. Only the order inside a list
     * is fixed; the HashMap gives no order among stages. The strings stored here are the same keys
     * put into nameToTask, so each listed name can be passed to resolve(String) and yields a
     * non-null class.
     */
    private final Map<String, List<String>> stageToTaskNames = new HashMap<>();

    /**
     * Returns the stored ArrayList itself rather than a copy, so its order is the constructor's
     * add order, and any change a caller makes to it is seen by every later call for the same
     * stage. An unknown or misspelled stage, or null, yields null instead of an empty list;
     * "ttsettingEnd" and "settingEnd" are different keys. Example: "ttsettingEnd" yields
     * [ImprovedDownloadManagerSettingTask, DownloadManagerSettingTask]. Each of the eleven stages
     * receives at least one name in the constructor, so none of them comes back empty unless a
     * caller has emptied it.
     */
    @Override
    public List<String> listAllTaskNameWithStage(String stage) {
        return stageToTaskNames.get(stage);
    }

    /**
     * Matches only when the trigger's runtime class is exactly one of the key classes put in the
     * constructor; an instance of any other class, including a subclass of a key, gets null. A
     * null trigger throws NullPointerException from getClass() before the map is consulted.
     * Example: an instance of SplashInitTask resolves to SplashAdapter, the same class that
     * resolve("SplashTask") returns.
     */
    @Override
    public Class<? extends Task> resolve(Trigger trigger) {
        return classToTask.get(trigger.getClass());
    }

    /**
     * A direct HashMap read: an unregistered name returns null, and a null name also returns null
     * because HashMap permits a null key in get. Matching is exact, so "npth" resolves to NpthTask
     * while "Npth" and "NpthTask" both give null. The names returned by listAllTaskNameWithStage
     * are the keys used here, so passing any of them back in finds a class.
     */
    @Override
    public Class<? extends Task> resolve(String taskName) {
        return nameToTask.get(taskName);
    }

    /**
     * Runs in two phases whose order matters: first the paired class and name registrations, then
     * the stage lists. In the stage phase all eleven lists are put before any add, because each
     * add first calls get with a stage key. A stage without its own put would make get return null
     * and the add throw NullPointerException. The adds then name each registered task once, in the
     * same order as the registrations, so a task registered later also sits later within its stage
     * list.
     */
    public TaskRegistry() {
        // The fully qualified key is the app-side MinorControlTask. The unqualified value is the
        // class of the same simple name in this package, since no single-type import of that name
        // shadows it. The other fully qualified keys below use the same split. Its name goes into
        // "settingEnd".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.MinorControlTask.class, MinorControlTask.class);
        nameToTask.put("MinorControlTask", MinorControlTask.class);
        // The name drops the Adapter suffix, so resolve("UpdatePluginAdapter") returns null while
        // resolve("UpdatePlugin") returns UpdatePluginAdapter. The task is listed in
        // "anyActivityOrBootFinish", as the first of that stage's five names.
        classToTask.put(PluginPatchUpdateTask.class, UpdatePluginAdapter.class);
        nameToTask.put("UpdatePlugin", UpdatePluginAdapter.class);
        classToTask.put(MiniAppInitTask.class, MiniAppTask.class);
        nameToTask.put("MiniAppTask", MiniAppTask.class);
        // CacheCleanupTask is a different key from the CacheCleanTask registered further down,
        // which maps to DeviceInfoCollectTask, so the two near-identical key names lead to
        // unrelated horn classes. This one is listed in "bootFinish", as the first name of that
        // list.
        classToTask.put(CacheCleanupTask.class, BloodlustCleanTask.class);
        nameToTask.put("BloodlustCleanTask", BloodlustCleanTask.class);
        // Registered under "I18nSDKActivityTask" and listed in "anyActivity", where it is the
        // first of that stage's seven names and so sits at index 0 of the returned list.
        classToTask.put(LoginAuthInitTask.class, I18nSDKActivityTask.class);
        nameToTask.put("I18nSDKActivityTask", I18nSDKActivityTask.class);
        // The name "CrashFixTask" equals the simple name of the app-side key class, not of the
        // horn class, so resolve("CrashFixTask") returns CrashFixHornTask. It is the first name
        // added to "appCreateBegin".
        classToTask.put(CrashFixTask.class, CrashFixHornTask.class);
        nameToTask.put("CrashFixTask", CrashFixHornTask.class);
        classToTask.put(LiveGiftInitTask.class, GiftListSyncTask.class);
        nameToTask.put("GiftListSyncTask", GiftListSyncTask.class);
        // Registered as "LegendResourceDeleteTask" although the class is
        // LegendResourceDeleteHornTask. ImprovedLegendResourceDeleteTask, keyed by
        // SettingEndNoopTask further down, also goes into "settingEnd", and this one comes earlier
        // in that list.
        classToTask.put(I18nPlaceholderTask.class, LegendResourceDeleteHornTask.class);
        nameToTask.put("LegendResourceDeleteTask", LegendResourceDeleteHornTask.class);
        // First of five keys from the tasks.clean package. Each of the five maps to a horn class
        // whose name is listed in "bootFinish": DiskCleanTask here, and further down
        // ImprovedUndeclaredPluginCleanTask, ImprovedVideoEditCleanTask, ImprovedApmCleanTask and
        // ImprovedFantasyCleanTask.
        classToTask.put(DiskCleanCoreTask.class, DiskCleanTask.class);
        nameToTask.put("DiskCleanTask", DiskCleanTask.class);
        classToTask.put(AppHooksInitTask.class, InitAppHooks.class);
        nameToTask.put("InitAppHooks", InitAppHooks.class);
        classToTask.put(ComponentInitTask.class, WebsocketDependTask.class);
        nameToTask.put("WebsocketDependTask", WebsocketDependTask.class);
        classToTask.put(CameraPrestartTask.class, PreloadCameraResTask.class);
        nameToTask.put("PreloadCameraResTask", PreloadCameraResTask.class);
        classToTask.put(ReportSystemChannelTask.class, PreInstallTask.class);
        nameToTask.put("PreInstallTask", PreInstallTask.class);
        // Keyed by HotfixWaitTask and named "RobustWaitTask". It is listed in "appCreateEnd",
        // where it is the second name after "MiniAppTask".
        classToTask.put(HotfixWaitTask.class, RobustWaitTask.class);
        nameToTask.put("RobustWaitTask", RobustWaitTask.class);
        classToTask.put(PreloadMainFragmentTask.class, PreloadLaunchFragmentsRes.class);
        nameToTask.put("PreloadLaunchFragmentsRes", PreloadLaunchFragmentsRes.class);
        classToTask.put(MiraHookTask.class, TrickHookAdapter.class);
        nameToTask.put("TrickHook", TrickHookAdapter.class);
        classToTask.put(BootFinishSettingTask.class, ImprovedUGTask.class);
        nameToTask.put("ImprovedUGTask", ImprovedUGTask.class);
        // The name "InitPush" differs from the class InitPushTask. PrivacyPushFallbackTask further
        // down maps to InitPushRealTask under "InitPushReal". Both names are listed in
        // "appCreateBegin", with "InitPush" first.
        classToTask.put(PrivacyPushTask.class, InitPushTask.class);
        nameToTask.put("InitPush", InitPushTask.class);
        // The name "ExecAotCompile" omits the Task suffix of ExecAotCompileTask, while the next
        // pair's name matches ImprovedExecAotCompile exactly. The two are added one after the
        // other to "bootFinish", so they sit next to each other in that list.
        classToTask.put(AotCompileTask.class, ExecAotCompileTask.class);
        nameToTask.put("ExecAotCompile", ExecAotCompileTask.class);
        classToTask.put(AppHomeIoLaunchTask.class, ImprovedExecAotCompile.class);
        nameToTask.put("ImprovedExecAotCompile", ImprovedExecAotCompile.class);
        classToTask.put(LoginAuroraTask.class, AuroraTask.class);
        nameToTask.put("AuroraTask", AuroraTask.class);
        // Another fully qualified key, mapping the app-side PushDummyTask to this package's class
        // of the same simple name under "PushDummyTask". It is listed in "appCreateBegin".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.PushDummyTask.class, PushDummyTask.class);
        nameToTask.put("PushDummyTask", PushDummyTask.class);
        classToTask.put(BitRateConfigTask.class, BitRateTask.class);
        nameToTask.put("BitRateTask", BitRateTask.class);
        // The name "StartUserSession" drops the Adapter suffix of StartUserSessionAdapter, so only
        // the short form resolves. It is listed in "appCreateBegin".
        classToTask.put(UserSessionStartTask.class, StartUserSessionAdapter.class);
        nameToTask.put("StartUserSession", StartUserSessionAdapter.class);
        classToTask.put(ActivityStatusTask.class, RegisterLogLifeCallback.class);
        nameToTask.put("RegisterLogLifeCallback", RegisterLogLifeCallback.class);
        // NoOpTask keys the CJPayTask horn class, while MainProcessBootTask further down keys
        // ImprovedCJPayTask. Both names are listed in "bootFinish", this one earlier.
        classToTask.put(NoOpTask.class, CJPayTask.class);
        nameToTask.put("CJPayTask", CJPayTask.class);
        classToTask.put(WebpCompatInitTask.class, WebpCompatTask.class);
        nameToTask.put("WebpCompatTask", WebpCompatTask.class);
        // BootFinishPlaceholderTask and BootFinishBackgroundNoopTask are separate keys, mapping to
        // ExcitingVideoAdTask here and to ImprovedExcitingVideoAdTask further down. Both names are
        // listed in "bootFinish".
        classToTask.put(BootFinishPlaceholderTask.class, ExcitingVideoAdTask.class);
        nameToTask.put("ExcitingVideoAdTask", ExcitingVideoAdTask.class);
        classToTask.put(DeviceStateTask.class, QualityDeviceInfoTask.class);
        nameToTask.put("QualityDeviceInfoTask", QualityDeviceInfoTask.class);
        classToTask.put(SpeedMethodTestTask.class, SpeedMethodTestAdapter.class);
        nameToTask.put("SpeedMethodTestTask", SpeedMethodTestAdapter.class);
        // As with the CrashFixTask pair, the name "CommonMonitorTask" matches the app-side key
        // rather than CommonMonitorHornTask, so looking up the horn class's own simple name
        // returns null. It is listed in "appCreateBegin".
        classToTask.put(CommonMonitorTask.class, CommonMonitorHornTask.class);
        nameToTask.put("CommonMonitorTask", CommonMonitorHornTask.class);
        classToTask.put(QueryUserWalletTask.class, QueryUserAndWalletTask.class);
        nameToTask.put("QueryUserAndWalletTask", QueryUserAndWalletTask.class);
        classToTask.put(SymphonyAdInitTask.class, SymphonyAdAdapter.class);
        nameToTask.put("SymphonyAdTask", SymphonyAdAdapter.class);
        // AliveMonitorHookTask is listed in "appCreateBegin". AliveMonitorConfigAdapter, keyed by
        // SettingEndOrErrorTask further down under "AliveMonitorConfigTask", is listed in
        // "settingEndOrError" instead.
        classToTask.put(BackgroundNoOpTask.class, AliveMonitorHookTask.class);
        nameToTask.put("AliveMonitorHookTask", AliveMonitorHookTask.class);
        // Named "SplashTask" although the class is SplashAdapter. ImprovedSplashTask, keyed by
        // AppCreateBeginIoTask further down, is also listed in "appCreateBegin", after this one.
        classToTask.put(SplashInitTask.class, SplashAdapter.class);
        nameToTask.put("SplashTask", SplashAdapter.class);
        classToTask.put(PatchInitTask.class, InitPatchTask.class);
        nameToTask.put("InitPatch", InitPatchTask.class);
        classToTask.put(CheckEnterPopupTask.class, ShareCommandAdapter.class);
        nameToTask.put("ShareCommandTask", ShareCommandAdapter.class);
        classToTask.put(ShortVideoSettingTask.class, I18nVideoEditParamTask.class);
        nameToTask.put("I18nVideoEditParamTask", I18nVideoEditParamTask.class);
        classToTask.put(PrefetchBackgroundTask.class, InitPrefetchTask.class);
        nameToTask.put("InitPrefetchTask", InitPrefetchTask.class);
        classToTask.put(OtherProcessAppCreateTask.class, ImprovedMiniAppTaskOther.class);
        nameToTask.put("ImprovedMiniAppTaskOther", ImprovedMiniAppTaskOther.class);
        classToTask.put(RxErrorHandlerTask.class, SetupRxJavaHooksAdapter.class);
        nameToTask.put("SetupRxJavaHooks", SetupRxJavaHooksAdapter.class);
        classToTask.put(AccountTokenLaunchTask.class, AuthTokenTask.class);
        nameToTask.put("AuthTokenTask", AuthTokenTask.class);
        // This pair and the TtSettingEndTask pair further down are the only names put into
        // "ttsettingEnd". That list therefore holds exactly two names, with
        // "ImprovedDownloadManagerSettingTask" first because it is registered first.
        classToTask.put(TtSettingEndNoopTask.class, ImprovedDownloadManagerSettingTask.class);
        nameToTask.put("ImprovedDownloadManagerSettingTask", ImprovedDownloadManagerSettingTask.class);
        classToTask.put(SettingEndOrErrorTask.class, AliveMonitorConfigAdapter.class);
        nameToTask.put("AliveMonitorConfigTask", AliveMonitorConfigAdapter.class);
        // BitrateModelTask is a different key class from BitRateConfigTask above, which maps to
        // BitRateTask; the two key names differ in the case of one letter. This one is listed in
        // "feedEnd" and the other in "uiShown".
        classToTask.put(BitrateModelTask.class, MLTask.class);
        nameToTask.put("MLTask", MLTask.class);
        classToTask.put(TtSettingEndTask.class, DownloadManagerSettingTask.class);
        nameToTask.put("DownloadManagerSettingTask", DownloadManagerSettingTask.class);
        classToTask.put(CnSettingTask.class, IMOptionsTask.class);
        nameToTask.put("IMOptionsTask", IMOptionsTask.class);
        classToTask.put(GeckoInitTask.class, GeckoTask.class);
        nameToTask.put("GeckoTask", GeckoTask.class);
        classToTask.put(EventsSenderTask.class, EventSenderTask.class);
        nameToTask.put("EventSenderTask", EventSenderTask.class);
        classToTask.put(UndeclaredPluginCleanCoreTask.class, ImprovedUndeclaredPluginCleanTask.class);
        nameToTask.put("ImprovedUndeclaredPluginCleanTask", ImprovedUndeclaredPluginCleanTask.class);
        classToTask.put(FeedEndDelayTask.class, ImprovedCpuModelTask.class);
        nameToTask.put("ImprovedCpuModelTask", ImprovedCpuModelTask.class);
        classToTask.put(FacebookMarketingTask.class, SetupFacebookMarketingTask.class);
        nameToTask.put("SetupFacebookMarketingTask", SetupFacebookMarketingTask.class);
        // Here DeviceInfoCollectTask is the horn class from this package. The app-side class with
        // the same simple name is a separate key further down and maps to ImprovedDeviceInfoTask.
        // The string "DeviceInfoCollectTask" therefore resolves to this horn class. It is listed
        // in "bootFinish".
        classToTask.put(CacheCleanTask.class, DeviceInfoCollectTask.class);
        nameToTask.put("DeviceInfoCollectTask", DeviceInfoCollectTask.class);
        classToTask.put(VideoEditCleanCoreTask.class, ImprovedVideoEditCleanTask.class);
        nameToTask.put("ImprovedVideoEditCleanTask", ImprovedVideoEditCleanTask.class);
        classToTask.put(CustomCrashInitTask.class, InitCustomErrorTask.class);
        nameToTask.put("InitCustomError", InitCustomErrorTask.class);
        classToTask.put(MonitorInitTask.class, AppHomeExecuteConditionTask.class);
        nameToTask.put("AppHomeExecuteConditionTask", AppHomeExecuteConditionTask.class);
        // MemoryReportTask and DelayedMemoryReportTask, both from tasks.report.diskreport, map to
        // MemoryCollectTask and ImprovedMemoryCollectTask. Both names are listed in "bootFinish".
        classToTask.put(MemoryReportTask.class, MemoryCollectTask.class);
        nameToTask.put("MemoryCollectTask", MemoryCollectTask.class);
        // The only key from the deeplink package, imported apart from the tasks classes. It maps
        // to FBAppLinkDataTask, which is listed in "appCreateBegin".
        classToTask.put(DeepLinkTask.class, FBAppLinkDataTask.class);
        nameToTask.put("FBAppLinkDataTask", FBAppLinkDataTask.class);
        // The imported app-side CpuModelTask keys CpuModelHornTask, and the name "CpuModelTask" is
        // its simple name, not the horn class's. ImprovedCpuModelTask, keyed by FeedEndDelayTask
        // above, is also listed in "feedEnd", ahead of this one.
        classToTask.put(CpuModelTask.class, CpuModelHornTask.class);
        nameToTask.put("CpuModelTask", CpuModelHornTask.class);
        // Three horn classes with app-log names land in three stages. InitAppLog here goes to
        // "appCreateBegin", EnsureAppLogInitTask goes to "appCreateEnd" under "EnsureAppLogInit",
        // and AppLogTask goes to "anyActivityOrBootFinish".
        classToTask.put(AppLogInitTask.class, InitAppLog.class);
        nameToTask.put("InitAppLog", InitAppLog.class);
        classToTask.put(ApmCleanCoreTask.class, ImprovedApmCleanTask.class);
        nameToTask.put("ImprovedApmCleanTask", ImprovedApmCleanTask.class);
        // The qualified key and the value share the simple name PreloadSpTask but are different
        // classes. Its name is the first of the four in "attachBaseContext".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.PreloadSpTask.class, PreloadSpTask.class);
        nameToTask.put("PreloadSpTask", PreloadSpTask.class);
        classToTask.put(MainProcessBootTask.class, ImprovedCJPayTask.class);
        nameToTask.put("ImprovedCJPayTask", ImprovedCJPayTask.class);
        classToTask.put(FlutterPreloadTask.class, PreloadFlutterTask.class);
        nameToTask.put("PreloadFlutterTask", PreloadFlutterTask.class);
        // The key is NpthConfigAction from tasks.report and is stored like any other key class.
        // Its name goes into "settingEndOrError". NpthInitTask further down goes into
        // "appCreateBegin" under the all-lowercase name "npth".
        classToTask.put(NpthConfigAction.class, NpthConfigTask.class);
        nameToTask.put("NpthConfigTask", NpthConfigTask.class);
        classToTask.put(SignificantEndAnchorTask.class, SignificantEndAnchorAdapter.class);
        nameToTask.put("SignificantEndAnchor", SignificantEndAnchorAdapter.class);
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.LoginImagePreloadTask.class, LoginImagePreloadTask.class);
        nameToTask.put("LoginImagePreloadTask", LoginImagePreloadTask.class);
        classToTask.put(WebSocketTask.class, WebSocketAdapter.class);
        nameToTask.put("WebSocketTask", WebSocketAdapter.class);
        // PluginInitTask2 keys NetworkBoostComputeTask, listed in "appCreateBegin". The related
        // NetworkBoostIoTask is keyed by NativeLibLoadTask and is listed in "attachBaseContext".
        classToTask.put(PluginInitTask2.class, NetworkBoostComputeTask.class);
        nameToTask.put("NetworkBoostComputeTask", NetworkBoostComputeTask.class);
        // Qualified key and value share the simple name DeviceInfoTask. Its name is listed in
        // "bootFinish".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.DeviceInfoTask.class, DeviceInfoTask.class);
        nameToTask.put("DeviceInfoTask", DeviceInfoTask.class);
        // FeedEndImInitTask keys ImprovedImInitTask, listed in "feedEnd". IMInitTask further down
        // keys ImInitTask under "ImInitTask", listed in "appCreateBegin"; that name's
        // capitalisation differs from its key class IMInitTask.
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.FeedEndImInitTask.class, ImprovedImInitTask.class);
        nameToTask.put("ImprovedImInitTask", ImprovedImInitTask.class);
        classToTask.put(QualityStatAction.class, QualityStatTask.class);
        nameToTask.put("QualityStatTask", QualityStatTask.class);
        // The only key from the tasks2 package. It is qualified because no import covers that
        // package, and it maps to this package's AppsFlyerTask, listed in "appCreateBegin".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks2.AppsFlyerTask.class, AppsFlyerTask.class);
        nameToTask.put("AppsFlyerTask", AppsFlyerTask.class);
        // DelayBackgroundTask keys ImprovedMiniAppTaskMain, listed in "bootFinish". Its
        // counterpart ImprovedMiniAppTaskOther, keyed by OtherProcessAppCreateTask above, is
        // listed in "appCreateEnd".
        classToTask.put(DelayBackgroundTask.class, ImprovedMiniAppTaskMain.class);
        nameToTask.put("ImprovedMiniAppTaskMain", ImprovedMiniAppTaskMain.class);
        classToTask.put(DebugInitTask.class, PerformanceDebugToolTask.class);
        nameToTask.put("PerformanceDebugToolTask", PerformanceDebugToolTask.class);
        // PrivacyPolicyReceiverTask keys OtherProcessWaitPrivacyTask, whose name is listed in
        // "appCreateBegin".
        classToTask.put(PrivacyPolicyReceiverTask.class, OtherProcessWaitPrivacyTask.class);
        nameToTask.put("OtherProcessWaitPrivacyTask", OtherProcessWaitPrivacyTask.class);
        classToTask.put(LoginInitTask.class, InitLoginTask.class);
        nameToTask.put("InitLogin", InitLoginTask.class);
        classToTask.put(AnalyticsUserIdTask.class, FirebaseTask.class);
        nameToTask.put("FirebaseTask", FirebaseTask.class);
        classToTask.put(LocaleChangeTask.class, LiveConfigTask.class);
        nameToTask.put("LiveConfigTask", LiveConfigTask.class);
        classToTask.put(ActivityResumeTask.class, InitDixintongTask.class);
        nameToTask.put("InitDixintongTask", InitDixintongTask.class);
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.PreloadMainActivityTabTask.class, PreloadMainActivityTabTask.class);
        nameToTask.put("PreloadMainActivityTabTask", PreloadMainActivityTabTask.class);
        classToTask.put(AppUpdateInitTask.class, InitAppUpdaterTask.class);
        nameToTask.put("InitAppUpdater", InitAppUpdaterTask.class);
        // The name "WarmUpSettingTask" equals the key class's simple name, and the value is
        // WarmUpSettingAdapter. It is the second name in "attachBaseContext".
        classToTask.put(WarmUpSettingTask.class, WarmUpSettingAdapter.class);
        nameToTask.put("WarmUpSettingTask", WarmUpSettingAdapter.class);
        // PreloadMainActivityTask keys PreloadLaunchActivityRes, the third name in
        // "attachBaseContext".
        classToTask.put(PreloadMainActivityTask.class, PreloadLaunchActivityRes.class);
        nameToTask.put("PreloadLaunchActivityRes", PreloadLaunchActivityRes.class);
        classToTask.put(WebUserAgentHeaderTask.class, ReplaceUaTask.class);
        nameToTask.put("ReplaceUaTask", ReplaceUaTask.class);
        classToTask.put(NativeLibLoadTask.class, NetworkBoostIoTask.class);
        nameToTask.put("NetworkBoostIoTask", NetworkBoostIoTask.class);
        classToTask.put(AppCreateBeginIoTask.class, ImprovedSplashTask.class);
        nameToTask.put("ImprovedSplashTask", ImprovedSplashTask.class);
        classToTask.put(IMInitTask.class, ImInitTask.class);
        nameToTask.put("ImInitTask", ImInitTask.class);
        // GsonHttpInitTask keys VanGoghInitAdapter under "VanGoghInitTask", listed in "uiShown".
        // GsonTask, keyed by GsonPreloadTask further down, is listed in "appCreateBegin".
        classToTask.put(GsonHttpInitTask.class, VanGoghInitAdapter.class);
        nameToTask.put("VanGoghInitTask", VanGoghInitAdapter.class);
        classToTask.put(NetworkInitTask.class, InitNetworkTask.class);
        nameToTask.put("InitNetwork", InitNetworkTask.class);
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.PreloadDetailActivityTask.class, PreloadDetailActivityTask.class);
        nameToTask.put("PreloadDetailActivityTask", PreloadDetailActivityTask.class);
        classToTask.put(Xml2CodeInitTask.class, Xml2CodeTask.class);
        nameToTask.put("Xml2CodeTask", Xml2CodeTask.class);
        // UiShownPlaceholderTask keys LiveConfigDelayedHornTask under "LiveConfigDelayedTask",
        // listed in "uiShown". LiveConfigTask, keyed by LocaleChangeTask above, is listed in
        // "anyActivity".
        classToTask.put(UiShownPlaceholderTask.class, LiveConfigDelayedHornTask.class);
        nameToTask.put("LiveConfigDelayedTask", LiveConfigDelayedHornTask.class);
        // The name "JSBPermissionTask" matches the key class, and the value is
        // JSBPermissionHornTask, listed in "bootFinish". The improved variant further down is
        // registered as "ImprovedJSBPermissionTask" although its class is spelled
        // ImprovedJsbPermissionTask, so only the upper-case JSB spelling resolves.
        classToTask.put(JSBPermissionTask.class, JSBPermissionHornTask.class);
        nameToTask.put("JSBPermissionTask", JSBPermissionHornTask.class);
        // Three VBoost horn classes come from tasks.report keys. VBoostAdapter here goes to
        // "appCreateBegin" as "VBoostTask". ImprovedVBoostTask1, keyed by ApplicationInjectTask,
        // goes to "appCreateBegin". ImprovedVBoostTask2, keyed by CoreInitTask, goes to
        // "bootFinish".
        classToTask.put(VBoostRegisterTask.class, VBoostAdapter.class);
        nameToTask.put("VBoostTask", VBoostAdapter.class);
        classToTask.put(PluginInitTask.class, InitPluginTask.class);
        nameToTask.put("InitPlugin", InitPluginTask.class);
        classToTask.put(NetworkInitTask2.class, InitSelectorTask.class);
        nameToTask.put("InitSelector", InitSelectorTask.class);
        // FeedEndBackgroundNoopTask keys ImprovedPreFetchMobileTask. Both it and
        // PreFetchMobileTask, keyed by MobileOAuthInitTask further down, are listed in "feedEnd",
        // this one first.
        classToTask.put(FeedEndBackgroundNoopTask.class, ImprovedPreFetchMobileTask.class);
        nameToTask.put("ImprovedPreFetchMobileTask", ImprovedPreFetchMobileTask.class);
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.MiniAppPreloadTask.class, MiniAppPreloadTask.class);
        nameToTask.put("MiniAppPreloadTask", MiniAppPreloadTask.class);
        classToTask.put(VigoPrivacyTask.class, VigoPrivacyAdapter.class);
        nameToTask.put("VigoPrivacyTask", VigoPrivacyAdapter.class);
        classToTask.put(AppStartLanguageTask.class, ContentLanguageHornTask.class);
        nameToTask.put("ContentLanguageTask", ContentLanguageHornTask.class);
        // Qualified key and value share the simple name ABTestInitTask. It is listed in
        // "appCreateBegin".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.ABTestInitTask.class, ABTestInitTask.class);
        nameToTask.put("ABTestInitTask", ABTestInitTask.class);
        classToTask.put(JsbPermissionInitTask.class, ImprovedJsbPermissionTask.class);
        nameToTask.put("ImprovedJSBPermissionTask", ImprovedJsbPermissionTask.class);
        classToTask.put(DeepLinkUploadTask.class, DeepLinkUploadHornTask.class);
        nameToTask.put("DeepLinkUploadTask", DeepLinkUploadHornTask.class);
        classToTask.put(AppInitBackgroundTask.class, MiscBackgroundTask.class);
        nameToTask.put("MiscBackgroundTask", MiscBackgroundTask.class);
        classToTask.put(ImageInitTask.class, FrescoTask.class);
        nameToTask.put("FrescoTask", FrescoTask.class);
        classToTask.put(LocalTestCrashTask.class, FakeCrashTask.class);
        nameToTask.put("FakeCrashTask", FakeCrashTask.class);
        // ThreadPoolInitTask keys InitTaskManagerTask under "InitTaskManager". ThreadPoolTask, a
        // different key further down, maps to ThreadPoolAdapter. Both names go into
        // "appCreateBegin".
        classToTask.put(ThreadPoolInitTask.class, InitTaskManagerTask.class);
        nameToTask.put("InitTaskManager", InitTaskManagerTask.class);
        classToTask.put(FantasyCleanCoreTask.class, ImprovedFantasyCleanTask.class);
        nameToTask.put("ImprovedFantasyCleanTask", ImprovedFantasyCleanTask.class);
        classToTask.put(PrefetchBootTask.class, ImprovedInitPrefetchTask.class);
        nameToTask.put("ImprovedInitPrefetchTask", ImprovedInitPrefetchTask.class);
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.DeviceInfoCollectTask.class, ImprovedDeviceInfoTask.class);
        nameToTask.put("ImprovedDeviceInfoTask", ImprovedDeviceInfoTask.class);
        classToTask.put(SettingEndNoopTask.class, ImprovedLegendResourceDeleteTask.class);
        nameToTask.put("ImprovedLegendResourceDeleteTask", ImprovedLegendResourceDeleteTask.class);
        classToTask.put(SysOptimizerTask.class, SysOptimizerAdapter.class);
        nameToTask.put("SysOptimizerTask", SysOptimizerAdapter.class);
        classToTask.put(DelayIoLaunchTask.class, ImprovedLoginImagePreloadTask.class);
        nameToTask.put("ImprovedLoginImagePreloadTask", ImprovedLoginImagePreloadTask.class);
        classToTask.put(ThreadPoolTask.class, ThreadPoolAdapter.class);
        nameToTask.put("ThreadPoolTask", ThreadPoolAdapter.class);
        classToTask.put(OpenUrlServiceTask.class, OpenUrlBackTask.class);
        nameToTask.put("OpenUrlBackTask", OpenUrlBackTask.class);
        classToTask.put(WebViewPoolTask.class, PreCreateWebViewTask.class);
        nameToTask.put("PreCreateWebViewTask", PreCreateWebViewTask.class);
        // FlutterConfigTask keys CleanOldFlutterHornTask under "CleanOldFlutterTask".
        // PreloadFlutterTask, keyed by FlutterPreloadTask above, is also in "bootFinish".
        classToTask.put(FlutterConfigTask.class, CleanOldFlutterHornTask.class);
        nameToTask.put("CleanOldFlutterTask", CleanOldFlutterHornTask.class);
        classToTask.put(WebBridgeInitTask.class, BridgeTask.class);
        nameToTask.put("BridgeTask", BridgeTask.class);
        classToTask.put(AdTrackerInitTask.class, InitAdTrackerTask.class);
        nameToTask.put("InitAdTrackerTask", InitAdTrackerTask.class);
        // Qualified key and value share the simple name SafeModeTask. It is listed in
        // "appCreateBegin".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.SafeModeTask.class, SafeModeTask.class);
        nameToTask.put("SafeModeTask", SafeModeTask.class);
        // NetworkMonitorInitTask keys DownloadManagerTask, listed in "anyActivityOrBootFinish".
        // The two download-manager setting tasks sit in "ttsettingEnd" instead.
        classToTask.put(NetworkMonitorInitTask.class, DownloadManagerTask.class);
        nameToTask.put("DownloadManagerTask", DownloadManagerTask.class);
        classToTask.put(DelayedMemoryReportTask.class, ImprovedMemoryCollectTask.class);
        nameToTask.put("ImprovedMemoryCollectTask", ImprovedMemoryCollectTask.class);
        classToTask.put(PlayerPreloadTask.class, ImprovedBitRateTask.class);
        nameToTask.put("ImprovedBitRateTask", ImprovedBitRateTask.class);
        // The name "UGTask" differs from the class UGAdapter. ImprovedUGTask, keyed by
        // BootFinishSettingTask above, is also in "bootFinish".
        classToTask.put(BootFinishPlaceholderTask2.class, UGAdapter.class);
        nameToTask.put("UGTask", UGAdapter.class);
        classToTask.put(CoreInitTask.class, ImprovedVBoostTask2.class);
        nameToTask.put("ImprovedVBoostTask2", ImprovedVBoostTask2.class);
        classToTask.put(BootFinishBackgroundNoopTask.class, ImprovedExcitingVideoAdTask.class);
        nameToTask.put("ImprovedExcitingVideoAdTask", ImprovedExcitingVideoAdTask.class);
        classToTask.put(GiftActivityInitTask.class, GiftResourceConfigTask.class);
        nameToTask.put("GiftResourceConfigTask", GiftResourceConfigTask.class);
        classToTask.put(LanguageInitTask.class, InitLanguageTask.class);
        nameToTask.put("InitLanguage", InitLanguageTask.class);
        classToTask.put(MiniAppDelayTask.class, ImprovedMiniAppPreloadTask.class);
        nameToTask.put("ImprovedMiniAppPreloadTask", ImprovedMiniAppPreloadTask.class);
        classToTask.put(ApplicationInjectTask.class, ImprovedVBoostTask1.class);
        nameToTask.put("ImprovedVBoostTask1", ImprovedVBoostTask1.class);
        // Qualified key and value share the simple name PreloadFeedTask. It is listed in
        // "anyActivity".
        classToTask.put(com.ss.android.ugc.live.app.initialization.tasks.PreloadFeedTask.class, PreloadFeedTask.class);
        nameToTask.put("PreloadFeedTask", PreloadFeedTask.class);
        classToTask.put(AnyActivityTask.class, OuterTestTask.class);
        nameToTask.put("OuterTestTask", OuterTestTask.class);
        classToTask.put(PrivacyPushFallbackTask.class, InitPushRealTask.class);
        nameToTask.put("InitPushReal", InitPushRealTask.class);
        // The name "CoverSRInitTask" drops the Horn part of CoverSRInitHornTask. It is listed in
        // "bootFinish".
        classToTask.put(VideoCoverSrTask.class, CoverSRInitHornTask.class);
        nameToTask.put("CoverSRInitTask", CoverSRInitHornTask.class);
        classToTask.put(GsonPreloadTask.class, GsonTask.class);
        nameToTask.put("GsonTask", GsonTask.class);
        classToTask.put(AnyActivityInitTask.class, InitAppData.class);
        nameToTask.put("InitAppData", InitAppData.class);
        classToTask.put(OperationLogTask.class, OperationContextTask.class);
        nameToTask.put("OperationContextTask", OperationContextTask.class);
        classToTask.put(AdInitTask.class, AdGestureTask.class);
        nameToTask.put("AdGestureTask", AdGestureTask.class);
        // The name "CommercialUnionTask" drops the Horn part of CommercialUnionHornTask. It is
        // listed in "uiShown".
        classToTask.put(CommercialInitTask.class, CommercialUnionHornTask.class);
        nameToTask.put("CommercialUnionTask", CommercialUnionHornTask.class);
        // WebInitTask keys HybridMonitorTask, listed in "settingEnd". WebInitTask2 further down
        // keys ImprovedHybridMonitorTask, listed in "bootFinish".
        classToTask.put(WebInitTask.class, HybridMonitorTask.class);
        nameToTask.put("HybridMonitorTask", HybridMonitorTask.class);
        classToTask.put(LaunchLogTask.class, AppLogTask.class);
        nameToTask.put("AppLogTask", AppLogTask.class);
        // The key LaunchTraceReportInit comes from tasks.report. The name "LaunchTraceReportTask"
        // drops the Horn part of the value's class name, and it is listed in "bootFinish".
        classToTask.put(LaunchTraceReportInit.class, LaunchTraceReportHornTask.class);
        nameToTask.put("LaunchTraceReportTask", LaunchTraceReportHornTask.class);
        classToTask.put(GeckoPreloadTask.class, ImprovedGeckoTask.class);
        nameToTask.put("ImprovedGeckoTask", ImprovedGeckoTask.class);
        classToTask.put(StatisticInitTask.class, InitLoggerTask.class);
        nameToTask.put("InitLogger", InitLoggerTask.class);
        classToTask.put(DeviceIdInitTask.class, EnsureAppLogInitTask.class);
        nameToTask.put("EnsureAppLogInit", EnsureAppLogInitTask.class);
        classToTask.put(SymphonyInfoTask.class, SymphonyAdParamsUpdateAdapter.class);
        nameToTask.put("SymphonyAdParamsUpdateTask", SymphonyAdParamsUpdateAdapter.class);
        // The key PreloadDetailFragmentsTask is plural while the horn class and its name are
        // singular. It is listed in "appCreateEnd".
        classToTask.put(PreloadDetailFragmentsTask.class, PreloadDetailFragmentTask.class);
        nameToTask.put("PreloadDetailFragmentTask", PreloadDetailFragmentTask.class);
        classToTask.put(WebInitTask2.class, ImprovedHybridMonitorTask.class);
        nameToTask.put("ImprovedHybridMonitorTask", ImprovedHybridMonitorTask.class);
        classToTask.put(MobileOAuthInitTask.class, PreFetchMobileTask.class);
        nameToTask.put("PreFetchMobileTask", PreFetchMobileTask.class);
        classToTask.put(ALogInitTask.class, ALogTask.class);
        nameToTask.put("ALogTask", ALogTask.class);
        // "npth" is the only all-lowercase name, so lookups must use exactly that spelling. It is
        // listed in "appCreateBegin".
        classToTask.put(NpthInitTask.class, NpthTask.class);
        nameToTask.put("npth", NpthTask.class);
        classToTask.put(HandlerCallbackHookTask.class, ActivityThreadHookTask.class);
        nameToTask.put("ActivityThreadHookTask", ActivityThreadHookTask.class);
        classToTask.put(RegisterPushAccountTask.class, PushAccountSyncTask.class);
        nameToTask.put("PushAccountSyncTask", PushAccountSyncTask.class);
        // The name "CombineSettingRequestTask" drops the Horn part of
        // CombineSettingRequestHornTask. It is listed in "uiShown".
        classToTask.put(SettingCombineTask.class, CombineSettingRequestHornTask.class);
        nameToTask.put("CombineSettingRequestTask", CombineSettingRequestHornTask.class);
        // Last registration pair. Its name "SetupSmartRouter" drops the Adapter suffix of
        // SetupSmartRouterAdapter.
        classToTask.put(SmartRouterInitTask.class, SetupSmartRouterAdapter.class);
        nameToTask.put("SetupSmartRouter", SetupSmartRouterAdapter.class);
        // The eleven stage keys are created here, before any add, so that every get below finds a
        // list. Once all adds run, the sizes are: appCreateBegin 49, bootFinish 40, appCreateEnd
        // 14, uiShown 11, feedEnd 11, settingEnd 9, anyActivity 7, anyActivityOrBootFinish 5,
        // attachBaseContext 4, settingEndOrError 4 and ttsettingEnd 2. These sum to 156, one per
        // registered name.
        stageToTaskNames.put("anyActivityOrBootFinish", new ArrayList<String>());
        stageToTaskNames.put("appCreateEnd", new ArrayList<String>());
        stageToTaskNames.put("uiShown", new ArrayList<String>());
        stageToTaskNames.put("settingEndOrError", new ArrayList<String>());
        stageToTaskNames.put("settingEnd", new ArrayList<String>());
        stageToTaskNames.put("bootFinish", new ArrayList<String>());
        stageToTaskNames.put("ttsettingEnd", new ArrayList<String>());
        stageToTaskNames.put("attachBaseContext", new ArrayList<String>());
        stageToTaskNames.put("anyActivity", new ArrayList<String>());
        stageToTaskNames.put("appCreateBegin", new ArrayList<String>());
        stageToTaskNames.put("feedEnd", new ArrayList<String>());
        // Each add from here appends one registered name to its stage's list. A typo in the stage
        // string would make get return null and throw NullPointerException during construction. A
        // typo in the task name would be stored as written and later fail to resolve.
        stageToTaskNames.get("settingEnd").add("MinorControlTask");
        stageToTaskNames.get("anyActivityOrBootFinish").add("UpdatePlugin");
        stageToTaskNames.get("appCreateEnd").add("MiniAppTask");
        // "BloodlustCleanTask" is the first of the forty names in "bootFinish".
        stageToTaskNames.get("bootFinish").add("BloodlustCleanTask");
        stageToTaskNames.get("anyActivity").add("I18nSDKActivityTask");
        // "CrashFixTask" opens "appCreateBegin", the largest list with forty-nine names.
        stageToTaskNames.get("appCreateBegin").add("CrashFixTask");
        stageToTaskNames.get("settingEndOrError").add("GiftListSyncTask");
        stageToTaskNames.get("settingEnd").add("LegendResourceDeleteTask");
        stageToTaskNames.get("bootFinish").add("DiskCleanTask");
        stageToTaskNames.get("appCreateBegin").add("InitAppHooks");
        stageToTaskNames.get("uiShown").add("WebsocketDependTask");
        stageToTaskNames.get("bootFinish").add("PreloadCameraResTask");
        stageToTaskNames.get("bootFinish").add("PreInstallTask");
        stageToTaskNames.get("appCreateEnd").add("RobustWaitTask");
        stageToTaskNames.get("appCreateEnd").add("PreloadLaunchFragmentsRes");
        stageToTaskNames.get("appCreateBegin").add("TrickHook");
        stageToTaskNames.get("bootFinish").add("ImprovedUGTask");
        stageToTaskNames.get("appCreateBegin").add("InitPush");
        stageToTaskNames.get("bootFinish").add("ExecAotCompile");
        stageToTaskNames.get("bootFinish").add("ImprovedExecAotCompile");
        stageToTaskNames.get("uiShown").add("AuroraTask");
        stageToTaskNames.get("appCreateBegin").add("PushDummyTask");
        stageToTaskNames.get("uiShown").add("BitRateTask");
        stageToTaskNames.get("appCreateBegin").add("StartUserSession");
        stageToTaskNames.get("appCreateBegin").add("RegisterLogLifeCallback");
        stageToTaskNames.get("bootFinish").add("CJPayTask");
        stageToTaskNames.get("appCreateBegin").add("WebpCompatTask");
        stageToTaskNames.get("bootFinish").add("ExcitingVideoAdTask");
        stageToTaskNames.get("bootFinish").add("QualityDeviceInfoTask");
        stageToTaskNames.get("feedEnd").add("SpeedMethodTestTask");
        stageToTaskNames.get("appCreateBegin").add("CommonMonitorTask");
        stageToTaskNames.get("feedEnd").add("QueryUserAndWalletTask");
        stageToTaskNames.get("appCreateBegin").add("SymphonyAdTask");
        stageToTaskNames.get("appCreateBegin").add("AliveMonitorHookTask");
        stageToTaskNames.get("appCreateBegin").add("SplashTask");
        stageToTaskNames.get("appCreateBegin").add("InitPatch");
        stageToTaskNames.get("uiShown").add("ShareCommandTask");
        stageToTaskNames.get("settingEnd").add("I18nVideoEditParamTask");
        stageToTaskNames.get("appCreateEnd").add("InitPrefetchTask");
        stageToTaskNames.get("appCreateEnd").add("ImprovedMiniAppTaskOther");
        stageToTaskNames.get("appCreateEnd").add("SetupRxJavaHooks");
        stageToTaskNames.get("uiShown").add("AuthTokenTask");
        // The first of the two "ttsettingEnd" names; the other follows three lines down.
        stageToTaskNames.get("ttsettingEnd").add("ImprovedDownloadManagerSettingTask");
        stageToTaskNames.get("settingEndOrError").add("AliveMonitorConfigTask");
        stageToTaskNames.get("feedEnd").add("MLTask");
        stageToTaskNames.get("ttsettingEnd").add("DownloadManagerSettingTask");
        stageToTaskNames.get("settingEnd").add("IMOptionsTask");
        stageToTaskNames.get("uiShown").add("GeckoTask");
        stageToTaskNames.get("appCreateBegin").add("EventSenderTask");
        stageToTaskNames.get("bootFinish").add("ImprovedUndeclaredPluginCleanTask");
        stageToTaskNames.get("feedEnd").add("ImprovedCpuModelTask");
        stageToTaskNames.get("bootFinish").add("SetupFacebookMarketingTask");
        stageToTaskNames.get("bootFinish").add("DeviceInfoCollectTask");
        stageToTaskNames.get("bootFinish").add("ImprovedVideoEditCleanTask");
        stageToTaskNames.get("appCreateBegin").add("InitCustomError");
        stageToTaskNames.get("bootFinish").add("AppHomeExecuteConditionTask");
        stageToTaskNames.get("bootFinish").add("MemoryCollectTask");
        stageToTaskNames.get("appCreateBegin").add("FBAppLinkDataTask");
        stageToTaskNames.get("feedEnd").add("CpuModelTask");
        stageToTaskNames.get("appCreateBegin").add("InitAppLog");
        stageToTaskNames.get("bootFinish").add("ImprovedApmCleanTask");
        // "PreloadSpTask" is first in "attachBaseContext". The other three names in that stage
        // follow at later adds, keeping this order in the returned list.
        stageToTaskNames.get("attachBaseContext").add("PreloadSpTask");
        stageToTaskNames.get("bootFinish").add("ImprovedCJPayTask");
        stageToTaskNames.get("bootFinish").add("PreloadFlutterTask");
        stageToTaskNames.get("settingEndOrError").add("NpthConfigTask");
        stageToTaskNames.get("appCreateBegin").add("SignificantEndAnchor");
        stageToTaskNames.get("settingEnd").add("LoginImagePreloadTask");
        stageToTaskNames.get("appCreateBegin").add("WebSocketTask");
        stageToTaskNames.get("appCreateBegin").add("NetworkBoostComputeTask");
        stageToTaskNames.get("bootFinish").add("DeviceInfoTask");
        stageToTaskNames.get("feedEnd").add("ImprovedImInitTask");
        stageToTaskNames.get("appCreateBegin").add("QualityStatTask");
        stageToTaskNames.get("appCreateBegin").add("AppsFlyerTask");
        stageToTaskNames.get("bootFinish").add("ImprovedMiniAppTaskMain");
        stageToTaskNames.get("appCreateEnd").add("PerformanceDebugToolTask");
        stageToTaskNames.get("appCreateBegin").add("OtherProcessWaitPrivacyTask");
        stageToTaskNames.get("anyActivityOrBootFinish").add("InitLogin");
        stageToTaskNames.get("appCreateBegin").add("FirebaseTask");
        stageToTaskNames.get("anyActivity").add("LiveConfigTask");
        stageToTaskNames.get("anyActivity").add("InitDixintongTask");
        stageToTaskNames.get("appCreateEnd").add("PreloadMainActivityTabTask");
        stageToTaskNames.get("appCreateBegin").add("InitAppUpdater");
        stageToTaskNames.get("attachBaseContext").add("WarmUpSettingTask");
        stageToTaskNames.get("attachBaseContext").add("PreloadLaunchActivityRes");
        stageToTaskNames.get("anyActivity").add("ReplaceUaTask");
        // "NetworkBoostIoTask" is the fourth and last name added to "attachBaseContext".
        stageToTaskNames.get("attachBaseContext").add("NetworkBoostIoTask");
        stageToTaskNames.get("appCreateBegin").add("ImprovedSplashTask");
        stageToTaskNames.get("appCreateBegin").add("ImInitTask");
        stageToTaskNames.get("uiShown").add("VanGoghInitTask");
        stageToTaskNames.get("appCreateBegin").add("InitNetwork");
        stageToTaskNames.get("appCreateEnd").add("PreloadDetailActivityTask");
        stageToTaskNames.get("appCreateBegin").add("Xml2CodeTask");
        stageToTaskNames.get("uiShown").add("LiveConfigDelayedTask");
        stageToTaskNames.get("bootFinish").add("JSBPermissionTask");
        stageToTaskNames.get("appCreateBegin").add("VBoostTask");
        stageToTaskNames.get("appCreateBegin").add("InitPlugin");
        stageToTaskNames.get("appCreateBegin").add("InitSelector");
        stageToTaskNames.get("feedEnd").add("ImprovedPreFetchMobileTask");
        stageToTaskNames.get("settingEnd").add("MiniAppPreloadTask");
        stageToTaskNames.get("settingEndOrError").add("VigoPrivacyTask");
        stageToTaskNames.get("appCreateBegin").add("ContentLanguageTask");
        stageToTaskNames.get("appCreateBegin").add("ABTestInitTask");
        stageToTaskNames.get("feedEnd").add("ImprovedJSBPermissionTask");
        stageToTaskNames.get("appCreateBegin").add("DeepLinkUploadTask");
        stageToTaskNames.get("appCreateBegin").add("MiscBackgroundTask");
        stageToTaskNames.get("appCreateBegin").add("FrescoTask");
        stageToTaskNames.get("appCreateBegin").add("FakeCrashTask");
        stageToTaskNames.get("appCreateBegin").add("InitTaskManager");
        stageToTaskNames.get("bootFinish").add("ImprovedFantasyCleanTask");
        stageToTaskNames.get("bootFinish").add("ImprovedInitPrefetchTask");
        stageToTaskNames.get("bootFinish").add("ImprovedDeviceInfoTask");
        stageToTaskNames.get("settingEnd").add("ImprovedLegendResourceDeleteTask");
        stageToTaskNames.get("appCreateBegin").add("SysOptimizerTask");
        stageToTaskNames.get("bootFinish").add("ImprovedLoginImagePreloadTask");
        stageToTaskNames.get("appCreateBegin").add("ThreadPoolTask");
        stageToTaskNames.get("bootFinish").add("OpenUrlBackTask");
        stageToTaskNames.get("bootFinish").add("PreCreateWebViewTask");
        stageToTaskNames.get("bootFinish").add("CleanOldFlutterTask");
        stageToTaskNames.get("feedEnd").add("BridgeTask");
        stageToTaskNames.get("appCreateEnd").add("InitAdTrackerTask");
        stageToTaskNames.get("appCreateBegin").add("SafeModeTask");
        stageToTaskNames.get("anyActivityOrBootFinish").add("DownloadManagerTask");
        stageToTaskNames.get("bootFinish").add("ImprovedMemoryCollectTask");
        stageToTaskNames.get("uiShown").add("ImprovedBitRateTask");
        stageToTaskNames.get("bootFinish").add("UGTask");
        stageToTaskNames.get("bootFinish").add("ImprovedVBoostTask2");
        stageToTaskNames.get("bootFinish").add("ImprovedExcitingVideoAdTask");
        stageToTaskNames.get("anyActivity").add("GiftResourceConfigTask");
        stageToTaskNames.get("appCreateBegin").add("InitLanguage");
        stageToTaskNames.get("settingEnd").add("ImprovedMiniAppPreloadTask");
        stageToTaskNames.get("appCreateBegin").add("ImprovedVBoostTask1");
        stageToTaskNames.get("anyActivity").add("PreloadFeedTask");
        stageToTaskNames.get("anyActivity").add("OuterTestTask");
        stageToTaskNames.get("appCreateBegin").add("InitPushReal");
        stageToTaskNames.get("bootFinish").add("CoverSRInitTask");
        stageToTaskNames.get("appCreateBegin").add("GsonTask");
        stageToTaskNames.get("anyActivityOrBootFinish").add("InitAppData");
        stageToTaskNames.get("feedEnd").add("OperationContextTask");
        stageToTaskNames.get("bootFinish").add("AdGestureTask");
        stageToTaskNames.get("uiShown").add("CommercialUnionTask");
        stageToTaskNames.get("settingEnd").add("HybridMonitorTask");
        stageToTaskNames.get("anyActivityOrBootFinish").add("AppLogTask");
        stageToTaskNames.get("bootFinish").add("LaunchTraceReportTask");
        stageToTaskNames.get("bootFinish").add("ImprovedGeckoTask");
        stageToTaskNames.get("appCreateBegin").add("InitLogger");
        stageToTaskNames.get("appCreateEnd").add("EnsureAppLogInit");
        stageToTaskNames.get("appCreateEnd").add("SymphonyAdParamsUpdateTask");
        stageToTaskNames.get("appCreateEnd").add("PreloadDetailFragmentTask");
        stageToTaskNames.get("bootFinish").add("ImprovedHybridMonitorTask");
        stageToTaskNames.get("feedEnd").add("PreFetchMobileTask");
        stageToTaskNames.get("bootFinish").add("ALogTask");
        // The lowercase "npth" is added here exactly as it was registered, so resolve("npth")
        // finds NpthTask.
        stageToTaskNames.get("appCreateBegin").add("npth");
        stageToTaskNames.get("appCreateBegin").add("ActivityThreadHookTask");
        stageToTaskNames.get("bootFinish").add("PushAccountSyncTask");
        stageToTaskNames.get("uiShown").add("CombineSettingRequestTask");
        // Last add: "SetupSmartRouter" becomes the fourteenth and final name in "appCreateEnd",
        // completing one stage entry for each of the 156 registered names.
        stageToTaskNames.get("appCreateEnd").add("SetupSmartRouter");
    }
}
