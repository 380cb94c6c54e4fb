/*
 * Sets up the performance monitor at the very start of app creation, in two phases. execute
 * initializes the monitor and its network layer, then waits for a device id; a non-null id,
 * delivered on the main thread, drives startCommonMonitor, which builds the full start config,
 * registers cloud-command consumers and starts the monitor. The initialized and monitorStarted
 * flags make each phase happen once, and the device id subscription is disposed after a successful
 * start. Once started, ApmStartListener publishes installed plugin versions into the report header
 * and routes cloud commands received over the websocket.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.apm.ApmManager;
import com.bytedance.apm.AppLaunchTimestamps;
import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.core.DynamicParams;
import com.bytedance.apm.listener.IApmLogListener;
import com.bytedance.apm.listener.IApmStartListener;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.monitor.cloudmessage.CloudMessageManager;
import com.monitor.cloudmessage.CloudMessageWidget;
import com.monitor.cloudmessage.utils.DecodeUtils;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.network.apm.ApmNetworkProxy;
import com.ss.android.ugc.core.quality.fps.PageLoadTraceReporter;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.ThreadUtils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.monitor.AlogConsumer;
import com.ss.android.ugc.live.app.initialization.monitor.CloudMessageABTestConsumer;
import com.ss.android.ugc.live.app.initialization.monitor.HotfixCommandConsumer;
import com.ss.android.ugc.live.app.initialization.monitor.PluginCommandConsumer;
import com.ss.android.ugc.live.app.initialization.monitor.RouteUrlConsumer;
import com.ss.android.ugc.live.app.initialization.monitor.TemplateCommandConsumer;
import com.ss.android.ugc.live.app.initialization.tasks.report.MemoryWidgetConfig;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TaskDescription(
        constrains = {"mainProcess", "safeModeProcess"},
        stage = "appCreateBegin",
        track = "immediate"
)
public class CommonMonitorTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    private Context context;
    private Lazy<AppContext> appInfo;
    private Lazy<IWSMessageManager> wsMessageManager;
    private DeviceIdMonitor deviceIdMonitor;
    private Lazy<AppVersionProvider> userState;

    // Kept so startCommonMonitor can stop listening for device id updates after the monitor has
    // started.
    private Disposable deviceIdSubscription;
    // Guards execute so repeated runs return early; it is set only after init and the subscription
    // are in place.
    private boolean initialized;
    // Guards startCommonMonitor so a second device id emission cannot start the monitor twice.
    private boolean monitorStarted;

    public CommonMonitorTask(Context context, Lazy<AppContext> appInfo,
                             Lazy<IWSMessageManager> wsMessageManager, DeviceIdMonitor deviceIdMonitor,
                             Lazy<AppVersionProvider> userState) {
        this.context = context;
        this.appInfo = appInfo;
        this.wsMessageManager = wsMessageManager;
        this.deviceIdMonitor = deviceIdMonitor;
        this.userState = userState;
    }

    @Override
    public void execute() {
        if (initialized) {
            ALog.d("CommonMonitor", "already initialized, directly return");
            return;
        }
        long start = System.currentTimeMillis();
        ALog.d("CommonMonitor", "execute start " + start);
        AppLaunchTimestamps.setDebugMode(ChannelUtils.isOpen());

        // The init config uses trace extra flag 1 and turns on evil-method reporting; init happens
        // here, while start comes later, once a device id is known.
        ApmInitConfig.Builder initConfigBuilder = ApmInitConfig.builder().traceExtraFlag(1)
                .reportEvilMethodSwitch(true);
        ApmManager.getInstance().init(context, initConfigBuilder.build());
        ApmNetworkProxy apmNetworkProxy = new ApmNetworkProxy();

        MonitorManager.init(this.context, apmNetworkProxy);

        // The id arrives asynchronously; observeOn moves delivery to the main thread, so
        // startCommonMonitor and its flags are touched there.
        deviceIdSubscription = deviceIdMonitor.deviceId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(did -> startCommonMonitor(did));

        initialized = true;

        ALog.d("CommonMonitor", "execute finished, time use: " + (System.currentTimeMillis() - start));
    }

    // Installs one consumer for each cloud message kind (log, AB test, patch, plugin, route,
    // template) and adds the cloud message widget to the start config.
    private static void configureCloudMessage(ApmStartConfig.Builder configBuilder) {
        CloudMessageManager.setAlogConsumerSafely(new AlogConsumer());
        CloudMessageManager.setABTestConsumerSafely(new CloudMessageABTestConsumer());
        CloudMessageManager.setPatchMessageConsumerSafely(new HotfixCommandConsumer());
        CloudMessageManager.setPluginMessageComsumerSafely(new PluginCommandConsumer());
        CloudMessageManager.setRouteConsumerSafely(new RouteUrlConsumer());
        CloudMessageManager.setTemplateConsumerSafely(new TemplateCommandConsumer());
        configBuilder.widget(new CloudMessageWidget());
    }

    // Called for each device id emission until the subscription is disposed.
    private void startCommonMonitor(String did) {
        ALog.d("CommonMonitor", "call startCommonMonitor");
        // A null id leaves the subscription open, so a later non-null emission can still start the
        // monitor.
        if (did == null) {
            ALog.e("CommonMonitor", "wanna start common monitor, but did is null");
            return;
        }
        if (monitorStarted) {
            ALog.d("CommonMonitor", "already started, directly return");
            return;
        }
        ALog.d("CommonMonitor", "start, did is " + did);

        AppContext appContext = appInfo.get();
        ApmStartConfig.Builder builder = ApmStartConfig.builder();
        // The header gets is_new_user and is_first_session as 1 or 0; for example, a user new
        // today but not in the first session gives 1 and 0.
        JSONObject headerCopy = TeaAgent.getHeaderCopy();
        try {
            headerCopy.put("is_new_user", userState.get().isNewUserInDay() ? 1 : 0);
            headerCopy.put("is_first_session", userState.get().isFirstSession() ? 1 : 0);
        } catch (JSONException e) {
            // the extra header flags are optional
        }
        builder.params(headerCopy);
        builder.aid(appContext.getAid());
        builder.deviceId(did);
        builder.appVersion(appContext.getVersion());
        builder.updateVersionCode(String.valueOf(appContext.getUpdateVersionCode()));
        builder.channel(appContext.getChannel());
        builder.exceptionTrafficDetect(false);
        builder.blockDetect(true);
        MemoryWidgetConfig.configMemoryWidget(builder);
        builder.temperatureDetect(false);
        builder.batteryDetect(true);
        // Monitor work runs on a cached pool whose threads come from CommonMonitorThreadFactory.
        builder.injectExecutor(ThreadUtils.newCachedThreadPool(new CommonMonitorThreadFactory()));
        // Dynamic params report uid 0 and no session id; common params are rebuilt into a new map
        // by NetUtil on every call.
        builder.dynamicParams(new DynamicParams() {
                    @Override
                    public long getUid() {
                        return 0;
                    }

                    @Override
                    public String getSessionId() {
                        return null;
                    }

                    @Override
                    public Map<String, String> getCommonParams() {
                        Map<String, String> mapParams = new HashMap<>();
                        NetUtil.putCommonParams(mapParams, true);
                        return mapParams;
                    }
                });
        builder.useDefaultTTNetImpl(true);
        builder.apmStartListener(new ApmStartListener(wsMessageManager));
        // Without this setting, page-load traces from the monitor are never forwarded to
        // PageLoadTraceReporter.
        if (QualitySettingKeys.UPLOAD_APM_APP_LOG.getValue()) {
            builder.apmLogListener(new PerformanceLogListener());
        }
        // The report domain flag is 1 for international builds and 0 otherwise.
        builder.useReportDomain(AppInfo.I18N.booleanValue()? 1:0);

        configureCloudMessage(builder);

        ApmManager.getInstance().start(builder.build());

        // Stops further device id updates once the monitor has started; monitorStarted still
        // guards any emission already queued.
        deviceIdSubscription.dispose();

        monitorStarted = true;

        ALog.d("CommonMonitor", "start finished");
    }

    // Lifecycle listener for the monitor; on start completion it fills plugin info into the header
    // and hooks cloud commands from the websocket.
    private static class ApmStartListener implements IApmStartListener {
        private Lazy<IWSMessageManager> wsManager;

        ApmStartListener(Lazy<IWSMessageManager> wsManager) {
            this.wsManager = wsManager;
        }

        @Override
        public void onReady() {
            ALog.d("CommonMonitor", "on common monitor ready");
        }

        @Override
        public void onStartComplete() {
            ALog.d("CommonMonitor", "on common monitor start complete");
            // Records the plugins installed at this point, then records them again after each
            // successful plugin install so the header stays current; failed installs leave it
            // unchanged.
            updatePluginInfoIntoHeader();
            GraphProvider.combinationGraph()
                    .provideIPlugin()
                    .addPluginInstallListener(new IPlugin.PluginInstallListener() {
                        @Override
                        public void onResult(String pluginPackageName, boolean success) {
                            if (success) {
                                updatePluginInfoIntoHeader();
                            }
                        }
                    });

            // The parser inspects only CLOUD_COMMAND messages with a non-empty payload. The
            // payload bytes are decoded and parsed as JSON, and each non-empty string in
            // configs.cloud_commands goes to CloudMessageManager; for example
            // {"configs":{"cloud_commands":["a","","b"]}} hands over "a" and "b". Missing keys or
            // non-JSON text skip the message.
            wsManager.get().addParser((source, type, payload) -> {
                if (type == MessageType.CLOUD_COMMAND && !TextUtils.isEmpty(payload)) {
                    final String data = DecodeUtils.decodeData(payload.getBytes());
                    try {
                        final JSONObject jsonObject = new JSONObject(data);
                        final JSONObject configs = jsonObject.optJSONObject("configs");
                        if (configs != null) {
                            final JSONArray cloudCommands = configs.optJSONArray("cloud_commands");
                            if (cloudCommands != null && cloudCommands.length() >= 1) {
                                for (int i = 0; i < cloudCommands.length(); i++) {
                                    String cloudCommand = cloudCommands.optString(i);
                                    if (!TextUtils.isEmpty(cloudCommand)) {
                                        CloudMessageManager.getInstance().handleCloudMessage(cloudCommand);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // malformed command payloads are skipped
                    }
                }
                // Returns null for every message, whether it is a cloud command or not.
                return null;
            });
        }
    }

    // Names threads common-monitor-thread-1, -2 and so on, counting from 1 for each factory
    // instance.
    private static class CommonMonitorThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        private final String namePrefix;

        CommonMonitorThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "common-monitor-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the stack size to the JVM default.
            Thread t = new Thread(group, r,
                    namePrefix + threadCounter.getAndIncrement(),
                    0);

            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here to non-daemon and normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    // Forwards only performance_monitor logs with state page_load_trace and a non-null tag to
    // PageLoadTraceReporter; everything else is dropped.
    private static class PerformanceLogListener implements IApmLogListener {
        @Override
        public void onLog(String type, String state, JSONObject attachTag) {
            if (attachTag != null) {
                if ("performance_monitor".equals(type)) {
                    switch (state) {
                        case "page_load_trace":
                            PageLoadTraceReporter.INSTANCE.reportPageLoadTrace(attachTag);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    // Writes a JSON object that maps each installed plugin package name to its installed version
    // into the "plugin_info" header entry. When no plugins are installed, the header is not
    // touched, so any earlier value stays. Any exception is logged and swallowed.
    public static void updatePluginInfoIntoHeader() {
        try {
            JSONObject data = new JSONObject();
            IPlugin plugin = GraphProvider.combinationGraph().provideIPlugin();
            List<String> packageNames = plugin.getInstalledPackageNames();
            if (!CollectionUtils2.isEmpty(packageNames)) {
                for (String packageName : packageNames) {
                    data.put(packageName, plugin.getInstalledPluginVersion(packageName));
                }
                AppLaunchTimestamps.extendHeader("plugin_info", data.toString());
            }
        } catch (Exception e) {
            ALog.e("CommonMonitor", e);
        }
    }
}
