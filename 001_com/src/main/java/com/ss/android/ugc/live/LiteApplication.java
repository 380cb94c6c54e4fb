/*
 * Application entry point that drives startup through system callbacks in a fixed order. The
 * constructor publishes AppEnv. attachBaseContext records the start time, installs MultiDex and
 * hands off to AppBootstrap, which fills bootRuntime, bootService and privacyAbsoluteController.
 * onCreate then settles privacy state across processes, runs the attachBaseContext stage and
 * builds the Dagger component that consumes those fields. It then injects members and, unless
 * privacy is still withheld, advances Horn stages and launch monitoring. Lifecycle-callback
 * registration is routed through privacy hooks, and memory trimming through the trim registry.
 */
package com.ss.android.ugc.live;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.AppAgent;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.sdk.leak2lark.Leak2Lark;
import com.facebook.common.memory.MemoryTrimType;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.crash.TimeoutCrashManager;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.host.CoreModule;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.SettingKeys;
import com.ss.android.ugc.graph.Graph;
import com.ss.android.ugc.core.env.AppEnv;
import com.ss.android.ugc.core.network.provider.NetworkModule;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.TextureUtils;
import com.ss.android.ugc.core.utils.fresco.MemoryTrimRegistry;
import com.ss.android.ugc.live.app.ActivityInjector;
import com.ss.android.ugc.live.app.c.ExceptionGuard;
import com.ss.android.ugc.live.app.initialization.AppInitializer;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.initialization.executor.BackgroundExecutor;
import com.ss.android.ugc.live.app.initialization.executor.BackgroundIdleExecutor;
import com.ss.android.ugc.live.app.initialization.executor.CpuIdleExecutor;
import com.ss.android.ugc.live.app.initialization.executor.HomeCpuExecutor;
import com.ss.android.ugc.live.app.initialization.executor.HomeIoExecutor;
import com.ss.android.ugc.live.app.initialization.executor.IoExecutor;
import com.ss.android.ugc.live.app.initialization.tasks.ABTestInitTask2;
import com.ss.android.ugc.live.app.injection.AppModule;
import com.ss.android.ugc.live.app.injection.DefaultTaskRecruiter;
import com.ss.android.ugc.live.app.injection.TaskRecruiter;
import com.ss.android.ugc.live.app.launchstage.LaunchStageTracker;
import com.ss.android.ugc.live.app.mainprocess.MainProcessTaskRecruiter;
import com.ss.android.ugc.live.app.spfix.SpDeadObjectFixer;
import com.ss.android.ugc.live.di.AppComponent;
import com.ss.android.ugc.live.di.DaggerAppComponent;
import com.ss.android.ugc.live.experiment.PrivacyUtils;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.hook.godzilla.CrashCatcherManager;
import com.ss.android.ugc.live.launch.LaunchConfig;
import com.ss.android.ugc.live.network.NetworkFactories;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.thermometer.ProcessTimingLogger;
import com.ss.android.ugc.thermometer.ThermometerManager;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;
import com.ss.android.ugc.thermometer.annotation.MeasureLapBefore;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LiteApplication extends Application implements HasAndroidInjector {
    // region inject
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    Lazy<ILaunchMonitor> launchMonitor;
    @Inject
    Lazy<ActivityMonitor> activityMonitor;
    @Inject
    Lazy<FeedDataManager> feedManager;
    @Inject
    Lazy<ISettingService> settingService;
    @Inject
    IFeedBackService feedBackService;
    // endregion

    public TaskRecruiter bootRuntime;
    public AppInitializer bootService;
    public PrivacyAbsoluteService privacyAbsoluteController;
    /**
     * Created with the application and passed to both recruit steps and to AppModule. In non-main
     * processes it is cleaned 20 seconds after onCreate.
     */
    private PreloadCache bloodlustService = new PreloadCache();

    private ProcessTimingLogger launchLogger = new ProcessTimingLogger();
    /**
     * Set only by executeBootAttachBaseContext. onCreate reads it so the main process does not
     * repeat that stage.
     */
    private boolean bootAttached = false;
    private ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();
    /**
     * Wall-clock milliseconds captured at the start of attachBaseContext, later reported by
     * monitorAppLaunch.
     */
    private long appStartTime;
    /**
     * True when hookPrivacyAbsolute applied the hook. While it holds,
     * registerActivityLifecycleCallbacks keeps wrapping callbacks even after privacy is allowed.
     */
    private boolean privacyHookApplied = false;
    /**
     * Set when the hook could not be applied and privacy was force-allowed, recording whether that
     * happened in the main process so syncPrivacyProcessState can spread it.
     */
    private boolean mainProcessPrivacy = false;


    @MeasureFunction(message = "LiteApplication-onCreate-recruitTasksAfterDagger", tag = "launch-profile")
    private void recruitAfterDagger() {
        bootRuntime.recruitTasksAfterDagger(this, bootService, bloodlustService);
    }

    @MeasureFunction(message = "LiteApplication-onCreate-checkAppReplacingState", tag = "launch-profile")
    private void checkAppReplacingState() {
        Resources resources = getResources();
        // A null Resources object ends the process at once instead of letting startup continue.
        if (resources == null) {
            Process.killProcess(Process.myPid());
        }

    }


    @MeasureFunction(message = "LiteApplication-onCreate-monitorAppEnd", tag = "launch-profile")
    private void monitorAppEnd() {
        launchMonitor.get().onApplicationEnd();
    }


    @MeasureFunction(message = "LiteApplication-onCreate-setApiConsts", tag = "launch-profile")
    protected void setApiConsts() {
        feedBackService.setAppName("hotsoon");
    }

    @MeasureFunction(message = "LiteApplication-onCreate-bootServiceAware", tag = "launch-profile")
    private void awareBootService() {
        // The lazy dependencies are resolved here, so this needs injectMembers to have run.
        bootService.aware(activityMonitor.get(), feedManager.get(), settingService.get());
    }

    private boolean isSafeModeProcess() {
        String processName = ToolUtils.getCurProcessName(this);
        // Null or empty process names count as not safe mode. Only names ending in safemode match.
        if (!TextUtils.isEmpty(processName) && processName.endsWith("safemode")) {
            return true;
        } else {
            return false;
        }
    }

    public void executeBootAttachBaseContext() {
        // Tasks are recruited before the stage is triggered, and the flag is set only after both
        // have run.
        bootRuntime.recruitTasksBeforeDagger(this, bootService, bloodlustService);

        LaunchStageTracker.beginStage("attachBaseContext");
        bootService.horn().stageAttachBaseContext();
        bootAttached = true;
    }

    private void initPrivacyPolicyStatus() {
        int lastVersionCode = PreferenceKeys.APP_LAST_VERSION_CODE.getValue();
        // Applies only when a previous version code is stored. In that case a dialog status of 0
        // is moved to 2, and other statuses stay as they are.
        if (lastVersionCode > 0) {
            int dialogStatus = PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.getValue();
            if (dialogStatus == 0) {
                PreferenceKeys.SHOW_PRIVACY_POLICY_DIALOG_STATUS.setValue(2);
            }
        }
    }

    @MeasureFunction(message = "LiteApplication-onCreate-setupDagger", tag = "launch-profile")
    private AppComponent setupDagger() {

        AppComponent.Builder builder = DaggerAppComponent.builder()
                .application(this)
                .setCoreModule(new CoreModule(this))
                .setNetworkModule(new NetworkModule(NetworkFactories::factories))
                .setRuntimeModule(new AppModule(bootService, bloodlustService, privacyAbsoluteController));

        // The graph and ActivityInjector both need the built component, so they follow
        // build().
        AppComponent appComponent = builder.build();
        new Graph.Builder().graph(appComponent).build();
        ActivityInjector.init(this);
        return appComponent;

    }

    private void hookPrivacyAbsolute() {
        // Acts only while in the privacy context and while privacy is not yet allowed.
        if (PrivacyUtils.inPrivacyAbsoluteContext(this) && !privacyAbsoluteController.isPrivacyAllowed()) {
            privacyHookApplied = privacyAbsoluteController.hookForAbsolutePrivacyControl();
            // A failed hook leads to privacy being marked allowed, and whether this is the main
            // process is remembered for onCreate.
            if (!privacyHookApplied) { // fix hook fail
                privacyAbsoluteController.markPrivacyAllowed();
                mainProcessPrivacy = isMainProcess();
            }
        }
    }

    private void syncPrivacyAbsoluteState() {
        if (PrivacyUtils.inPrivacyAbsoluteContext(this) && !privacyAbsoluteController.isPrivacyAllowed()) {
            // Users in the AB test are marked with markPrivacyAllowed(false), and the state is
            // then shared across processes.
            if (privacyAbsoluteController.intoPrivacyAbsoluteABTest()) {
                privacyAbsoluteController.markPrivacyAllowed(false);
                privacyAbsoluteController.markPrivacyAllowedMultiProcess();
            }
        }
    }

    private void configureAppEnv() {
        // Runs from the constructor, so AppEnv.Holder is filled before attachBaseContext and every
        // later callback. All values are fixed literals except LaunchConfig.I18N.
        AppEnv appEnv = AppEnv.builder()
                .setApp("vigo")
                .setI18n(LaunchConfig.I18N)
                .setAppName("live_i18n")
                .setAppId(1145)
                .setFlavorApp("vigo")
                .setFlavorMode("i18n")
                .setFeedbackAppKey("live-i18n-android")
                .setFaceBookAppId("YOUR_FACEBOOK_APP_ID")
                .setQqKey("")
                .setWeiboKey("")
                .setGoogleAppId("YOUR_GOOGLE_CLIENT_ID")
                .setLineAppId("YOUR_LINE_CHANNEL_ID")
                .setTwitterAppId("YOUR_TWITTER_API_KEY")
                .setTwitterAppSecret("YOUR_TWITTER_API_SECRET")
                .setVkAppId(0)
                .setVkAppSecret("YOUR_VK_APP_SECRET")
                .setNaverAppId("YOUR_NAVER_CLIENT_ID")
                .setNaverAppSecret("YOUR_NAVER_CLIENT_SECRET")
                .setInsAppId("YOUR_INSTAGRAM_APP_ID")
                .setAwemeKey("")
                .build();
        AppEnv.Holder.setAppEnv(appEnv);
    }


    public void executeBootOnCreate() {
        // CrashCatcherManager is initialized only when USE_GODZILLA is on, which is the same
        // setting that makes onCreate skip SpDeadObjectFixer and stopWatchDog.
        if (QualitySettingKeys.USE_GODZILLA.getValue()) {
            CrashCatcherManager.INSTANCE.init(this);
        }

        boolean mainProcess = isMainProcess();

        // aware needs the injected lazies, and both steps run before the appCreate stages are
        // triggered.
        awareBootService();
        recruitAfterDagger();

        // appCreateBegin and appCreateEnd fire back to back on the calling thread, each marked in
        // LaunchStageTracker first.
        LaunchStageTracker.beginStage("appCreateBegin");
        bootService.horn().stageAppCreateBegin();
        LaunchStageTracker.beginStage("appCreateEnd");
        bootService.horn().stageAppCreateEnd();

        if (mainProcess) {
            // In the main process, 20000 ms later on the main thread, the boot-finish stages run
            // and traceAutoStop is called for the system-launch scene with 5000.
            Observable.just(1)
                    .delay(20000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        LaunchStageTracker.beginStage("anyActivityOrBootFinish");
                        bootService.horn().stageAnyActivityOrBootFinish();
                        bootService.stageBootFinish();
                        FpsReporter.traceAutoStop(FpsSceneDef.SYSTEM_LAUNCH.toString(), 5000);
                    });

            // The setting is in seconds: a value of 3 schedules stageLatter after 3000 ms, while
            // zero or negative values skip it.
            final int requestDelayDuration = SettingKeys.REQUEST_DELAY_CONFIG.getValue().requestDelayDuration;
            if (requestDelayDuration > 0) {
                Observable.just(1)
                        .delay(requestDelayDuration * 1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ret -> bootService.stageLatter());
            }
        } else {
            // Other processes run the same boot-finish stages after 20 seconds, but clean the
            // preload cache instead of tracing FPS.
            Observable.just(1)
                    .delay(20000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        LaunchStageTracker.beginStage("anyActivityOrBootFinish");
                        bootService.horn().stageAnyActivityOrBootFinish();
                        bootService.stageBootFinish();
                        bloodlustService.clean();
                    });
        }
    }


    public LiteApplication() {
        // The trace pair brackets only configureAppEnv.
        AppAgent.onTrace("<init>", true);

        configureAppEnv();

        AppAgent.onTrace("<init>", false);
    }

    @Override
    @MeasureFunction(message = "LiteApplication-onCreate-Annotation", tag = "launch-profile")
    @MeasureLapBefore(message = "LiteApplication-onCreate-Annotation", tag = "launch-profile", lapKey = "app-launch")
    public void onCreate() {
        AppAgent.onTrace("onCreate", true);
        // The analyzer process reported by Leak2Lark skips all startup and closes the trace before
        // returning.
        if (Leak2Lark.INST.isInAnalyzerProcess(this)) {
            AppAgent.onTrace("onCreate", false);
            return;
        }
        boolean mainProcess = isMainProcess();
        if (mainProcess) {
            com.bytedance.apm.m.b_2.startTrace();
        }
        // Settles the cross-process privacy decision before anything below reads isPrivacyAllowed.
        syncPrivacyProcessState(mainProcess);

        ABTestInitTask2.init(this, false);
        TextureUtils.fixWebViewCrashForAndroidP(mainProcess, this);

        final boolean useGodzilla = QualitySettingKeys.USE_GODZILLA.getValue();
        if (!useGodzilla) {
            SpDeadObjectFixer.fixSpDeadObjectException();
        }
        if (mainProcess) {
            syncPrivacyAbsoluteState();
        }


        // Non-main processes always run the attachBaseContext stage here, while the main process
        // runs it only if bootAttached is still false.
        if (!mainProcess || !bootAttached) {
            executeBootAttachBaseContext();
        }

        if (!useGodzilla) {
            TimeoutCrashManager.stopWatchDog();
        }
        super.onCreate();
        checkAppReplacingState();
        // Dagger setup needs the fields set by AppBootstrap, and injection must follow before
        // setApiConsts uses feedBackService.
        AppComponent component = setupDagger();
        injectMembers(component);
        setApiConsts();
        ExceptionGuard.start();
        AlertDialog.setNightMode(() -> false);
        // While privacy is still withheld, startup stops after injection, so no onCreate stages,
        // timers or launch monitoring run.
        if (PrivacyUtils.inPrivacyAbsoluteContext(this) && !privacyAbsoluteController.isPrivacyAllowed()) {
            AppAgent.onTrace("onCreate", false);
            return;
        }
        executeBootOnCreate();
        monitorAppLaunch(appStartTime);
        AppAgent.onTrace("onCreate", false);
    }

    /**
     * This and the next five factories take a queue to fit the form HornBuilder is given, but
     * return existing singleton executors.
     */
    static final Executor createDelayIoExecutor(BlockingQueue queue) {
        return IoExecutor.getInstance();
    }

    static final Executor createDelayCpuExecutor(BlockingQueue queue) {
        return CpuIdleExecutor.getInstance();
    }

    static final Executor createDelayBackgroundExecutor(BlockingQueue queue) {
        return BackgroundIdleExecutor.getInstance();
    }

    static final Executor createAppHomeIoExecutor(BlockingQueue queue) {
        return HomeIoExecutor.getInstance();
    }

    static final Executor createAppHomeCpuExecutor(BlockingQueue queue) {
        return HomeCpuExecutor.getInstance();
    }

    static final Executor createAppHomeBackgroundExecutor(BlockingQueue queue) {
        return BackgroundExecutor.getInstance();
    }

    @MeasureFunction(message = "LiteApplication-onCreate-monitorAppStart", tag = "launch-profile")
    private void monitorAppStart(long appStartTime) {
        launchMonitor.get().onAppStart(appStartTime);
        // The same start time goes to the launch monitor and to LaunchStageTracker.
        LaunchStageTracker.updateAppStartTime(appStartTime);
    }

    static final Executor createSingleThreadPool(BlockingQueue queue) {
        // One core thread, one maximum thread and zero keep-alive, so tasks run one at a time from
        // the given queue.
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
    }

    static final Executor createCachedPool(BlockingQueue queue) {
        // Starts with one core thread. Under ThreadPoolExecutor rules, extra threads up to
        // Integer.MAX_VALUE are added only when the queue refuses a task, and idle extras end at
        // once because keep-alive is zero.
        return new ThreadPoolExecutor(1, Integer.MAX_VALUE, 0, TimeUnit.MILLISECONDS, queue);
    }

    public void monitorAppLaunch(long appStartTime) {
        recordActiveTime(appStartTime);

        // The active time is recorded in every process, but start and end monitoring run only in
        // the main process.
        if (isMainProcess()) {
            monitorAppStart(appStartTime);
            monitorAppEnd();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public PreloadCache getBloodlustService() {
        return bloodlustService;
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // Outside the privacy context callbacks pass through unchanged. Inside it they are wrapped
        // while privacy is withheld or while the hook is applied.
        super.registerActivityLifecycleCallbacks(PrivacyUtils.inPrivacyAbsoluteContext(this) ?
                ((!privacyAbsoluteController.isPrivacyAllowed() || privacyHookApplied) ?
                        privacyAbsoluteController.hookRegisterActivityLifecycleCallbacks(callback) : callback) : callback);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // Inside the privacy context, unregistering always goes through the hook, whatever the
        // allowed state or hook result.
        super.unregisterActivityLifecycleCallbacks(PrivacyUtils.inPrivacyAbsoluteContext(this) ?
           privacyAbsoluteController.hookUnregisterActivityLifecycleCallbacks(callback) : callback);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @MeasureFunction(message = "LiteApplication-onCreate-getMainProcess", tag = "launch-profile")
    private boolean isMainProcess() {
        return ToolUtils.isMainProcess(this);
    }

    @MeasureFunction(message = "LiteApplication-onCreate-recordActiveTime", tag = "launch-profile")
    private void recordActiveTime(long appStartTime) {
        // Only the first recorded start time is kept, so later launches leave a nonzero value
        // alone.
        if (PreferenceKeys.APP_ACTIVE_TIME.getValue() == 0L) {
            PreferenceKeys.APP_ACTIVE_TIME.setValue(appStartTime);
        }
    }

    @MeasureFunction(message = "LiteApplication-onCreate-inject", tag = "launch-profile")
    private void injectMembers(AppComponent component) {
        component.inject(this);

        // Recruiters are injected by concrete type. AppBootstrap creates only these two, so the
        // exception fires for any other assignment.
        if (bootRuntime instanceof MainProcessTaskRecruiter) {
            component.inject((MainProcessTaskRecruiter) bootRuntime);
        } else if (bootRuntime instanceof DefaultTaskRecruiter) {
            component.inject((DefaultTaskRecruiter) bootRuntime);
        } else {
            throw new RuntimeException(" Unrecognized bootRuntime instance !");
        }
    }


    // callback made by system
    @Override
    @MeasureFunction(message = "LiteApplication-attachBaseContext", tag = "launch-profile")
    protected void attachBaseContext(Context context) {
        AppAgent.onTrace("attachBaseContext", true);

        // Taken before MultiDex is installed, so the measured start includes the install.
        appStartTime = System.currentTimeMillis();
        ThermometerManager.addLogger(launchLogger);
        // Opens the app-launch lap and the attachBaseContext lap, the second of which AppBootstrap
        // closes.
        ThermometerManager.lap("app-launch");
        ThermometerManager.lap("LiteApplication-attachBaseContext");
        com.bytedance.sdk.a.a_2.setExecutionThreshold(400L);
        super.attachBaseContext(context);
        // Installed before the code below loads further classes.
        MultiDex.install(this);

        GlobalContext.setContext(this);
        launchLogger.setMainProcess(isMainProcess());
        initPrivacyPolicyStatus();
        // Creates bootRuntime, bootService and privacyAbsoluteController, which onCreate depends
        // on.
        attachBaseContextAfterMultiDex();

        AppAgent.onTrace("attachBaseContext", false);
    }

    private void attachBaseContextAfterMultiDex() {
        AppBootstrap.attachBaseContextAfterMultiDex(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (ToolUtils.isMainProcess(this)) {
            // Only the main process trims. RUNNING_LOW and RUNNING_CRITICAL trim as foreground,
            // COMPLETE trims as background, and other levels are ignored.
            switch (level) {
                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                    MemoryTrimRegistry
                            .getInstance()
                            .trimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                    break;
                case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                    MemoryTrimRegistry
                            .getInstance()
                            .trimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                    break;
                default:
                    break;
            }
        }
    }

    private void syncPrivacyProcessState(boolean mainProcess) {
        if (PrivacyUtils.inPrivacyAbsoluteContext(this)) {
            // The main process shares a force-allowed decision made in hookPrivacyAbsolute, which
            // is the only place mainProcessPrivacy is set.
            if (mainProcess && mainProcessPrivacy) {
                privacyAbsoluteController.markPrivacyAllowedMultiProcess();
            }
            // A non-main process without permission first syncs from other processes, then
            // registers a receiver if privacy is still not allowed.
            if (!mainProcess && !privacyAbsoluteController.isPrivacyAllowed()) {
                privacyAbsoluteController.syncPrivacyAllowedMultiProcess();
                if (!privacyAbsoluteController.isPrivacyAllowed()) {
                    privacyAbsoluteController.registerPrivacyAbsoluteReceiver(this);
                }
            }
        }
    }

    /**
     * These accessors let AppBootstrap reach private methods of this class.
     */
    public boolean invokeAccessGetMainProcess() {
        return isMainProcess();
    }

    public boolean invokeAccessIsSafeModeProcess() {
        return isSafeModeProcess();
    }

    public void invokeAccessPrivacyAbsoluteHook() {
        hookPrivacyAbsolute();
    }

}
