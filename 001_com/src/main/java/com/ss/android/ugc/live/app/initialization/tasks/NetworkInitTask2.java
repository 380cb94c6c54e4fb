/*
 * Sets up the config refresher and the URL dispatcher at the very start of app creation. When the
 * network service reports its URL dispatcher disabled, the task configures ConfigRefresher for
 * HTTPS and link selection and picks servers or a log host by i18n build. It then initializes
 * UrlDispatcher with a link monitor and, on the main process, ties config refreshes to app state
 * and activity resumes. Otherwise it only sets the i18n server list, initializes UrlDispatcher and
 * switches it off. The static link monitor turns dispatcher results into API error and SLA
 * reports.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.common.config.ConfigRefresher;
import com.ss.android.dispatcher.UrlDispatcher;
import com.ss.android.dispatcher.monitor.MonitorListener;
import com.ss.android.dispatcher.monitor.ApiResult;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.applog.AppLogSettings;

import dagger.Lazy;

/**
 * No constrains value is given, unlike every other task in this package, so the task is not
 * limited to a process here.
 */
@TaskDescription(stage = "appCreateBegin", track = "immediate")
public class NetworkInitTask2 extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    
    private Context context;
    private BootService bootService;
    private Lazy<ActivityMonitor> activityMonitor;

    public NetworkInitTask2(Context context, BootService bootService, Lazy<ActivityMonitor> activityMonitor) {
        this.context = context;
        this.bootService = bootService;
        this.activityMonitor = activityMonitor;
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override public void execute() {
        if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
            // setDebug and setEnableLocation go through the local reference, and the later setters
            // fetch the instance again with the same context.
            ConfigRefresher configRefresher = ConfigRefresher.getInstance(context);
            configRefresher.setDebug(false);
            configRefresher.setEnableLocation(true);
            ConfigRefresher.getInstance(context).setUseHttps(true);
            ConfigRefresher.getInstance(context).setUseLinkSelector(true);
            ConfigRefresher.setDomainConfigUrl("/api/network/app/");
            // This check and the one below are exclusive: i18n builds get the configured server
            // list, and all other builds get a log host instead.
            if (AppConfig2.IS_I18N) {
                ConfigRefresher.setConfigServers(AppConfig2.I18N_APP_DM_SERVERS);
            }
            if (!AppConfig2.IS_I18N) {
                AppLogSettings.setHostI("log.service.example");
            }
            UrlDispatcher.init(context);
            // The monitor is attached right after init, before any of the refresh subscriptions
            // below are set up.
            UrlDispatcher.getInstance().setLinkMonitor(linkMonitorListener);

            // Only the main process subscribes to app state and activity events; other processes
            // keep just the static setup above.
            if (ToolUtils.isMainProcess(context)) {
                // Refresh the config once app state 3 is reached, deferred until boot has finished
                activityMonitor.get().appState()
                        .filter(it -> it == 3)
                        .subscribe(status -> {
                            Runnable runnable = () -> ConfigRefresher.getInstance(context).setFirstActivityCreate();
                            // The same runnable goes to the delay call both wrapped in a lambda
                            // and directly. Each state-3 emission schedules another
                            // setFirstActivityCreate call.
                            bootService.tryDelayAfterBootFinish(it -> runnable.run(), "immediate", runnable);
                        }, NoOpConsumer.instance);
                activityMonitor.get().activityStatus().filter(ActivityEvent::isResume)
                        .subscribe(event -> {
                            // The resumed activity serves as the context for getInstance, and
                            // tryRefreshConfig(true) is requested on every resume.
                            Runnable runnable = () -> ConfigRefresher.getInstance(event.activity())
                                    .tryRefreshConfig(true);
                            bootService.tryDelayAfterBootFinish(it -> runnable.run(), "immediate", runnable);
                        }, NoOpErrorConsumer.instance);
            }
        } else {
            if (AppConfig2.IS_I18N) {
                ConfigRefresher.setConfigServers(AppConfig2.I18N_APP_DM_SERVERS);
            }
            UrlDispatcher.init(context);
            // In this branch UrlDispatcher is initialized and then disabled, with no link monitor
            // and no refresh subscriptions.
            UrlDispatcher.getInstance().setEnable(false);
        }
    }

    // Reports API errors and SLA for link events of type 0
    private static final MonitorListener linkMonitorListener = monitorEvent -> {
        // Only what 0 is handled, and its obj is cast to ApiResult. A failed result is reported
        // both as an API error and as SLA, while a successful one is reported as SLA only.
        switch (monitorEvent.what) {
            case 0:
                ApiResult result = (ApiResult) monitorEvent.obj;
                if (!result.isSuccess()) {
                    MonitorManager.monitorApiError(result.getDuration(), result.getSendTime(),
                            result.getUrl(), null, result.getTraceCode(), result.getStatus(), null);
                }
                MonitorManager.monitorSLA(result.getDuration(), result.getSendTime(),
                        result.getUrl(), null, result.getTraceCode(), result.getStatus(), null);
                break;
            default:
                break;
        }
    };
}
