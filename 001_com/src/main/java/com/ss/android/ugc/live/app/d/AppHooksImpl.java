/*
 * Hooks into app start and background switching. The first tryInit schedules a background task
 * through BootService. That task allows push networking and loads channels, sets the user agent,
 * loads the cookie-store flag and push data, then may refresh config. The constructor subscribes
 * to activity status and logs each event. After each settings load, the next activity pause saves
 * the cookie-store flag and push data. Returning to the foreground triggers an update check.
 */
package com.ss.android.ugc.live.app.d;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.bytedance.framwork.core.monitor.MonitorStatus;
import com.bytedance.ies.uikit.base.AppHooks;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.CustomChannelHandler;
import com.ss.android.common.config.ConfigRefresher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.pushmanager.client.PushServiceManager;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.utils.V3Utils;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppHooksImpl implements AppHooks.AppBackgroundHook, AppHooks.InitHook {
    public AppContext appContext;
    private Lazy<IPush> pushService;
    /**
     * Once set, tryInit no longer schedules work and only reports activity creation.
     */
    private volatile boolean initialized;
    private BootService bootService;

    /**
     * Filled by loadData from stored state and by each settings load ("enable_app_cookiestore"
     * equal to 1), then persisted by saveAppSettings.
     */
    private boolean enableAppCookieStore;
    /**
     * Set by every settings load and cleared by the next pause, so each load leads to at most one
     * save.
     */
    private boolean pendingCookieSave;

    public AppHooksImpl(AppContext appContext, Lazy<IPush> pushService, ActivityMonitor activityMonitor, ISettingService settingService, BootService bootService) {
        this.appContext = appContext;
        this.pushService = pushService;
        this.bootService = bootService;
        activityMonitor.activityStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityEvent -> {
                    // Saving waits for a pause after settings arrive, so it uses a live Activity
                    // as the context.
                    if (activityEvent.isPause() && pendingCookieSave) {
                        Activity activity = activityEvent.activity.get();
                        saveAppSettings(activity);
                        pendingCookieSave = false;
                    }
                    // Every status event is logged, pause or not; a missing activity is sent as a
                    // null name.
                    Activity activity = activityEvent.activity();
                    V3Utils.newEvent()
                            .put("activity", activity == null ? null : activity.getClass().getSimpleName())
                            .put("status", activityEvent.getEventStr())
                            .submit("rd_activity_status");

                }, NoOpConsumer.instance);

        settingService.ttSettingsLoadedEvent().observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    try {
                        // If the lookup throws, the previous flag value stays, and a save is still
                        // scheduled.
                        enableAppCookieStore = settings.getInt("enable_app_cookiestore") == 1;
                    } catch (Throwable e) {

                    }
                    pendingCookieSave = true;
                }, SilentErrorConsumer.instance);
    }

    public String getApiUserAgent() {
        return System.getProperty("http.agent");
    }


    @Override
    public void onAppBackgoundSwitch(boolean backgroundSwitch) {
        // True means the app went to the background (status "1"); the update check runs only on
        // the return to the foreground.
        MonitorStatus.setIsBackGround(backgroundSwitch);
        V3Utils.newEvent().put("status", backgroundSwitch ? "1" : "0").submit("rd_app_background_status");
        if (!backgroundSwitch) {
            GraphProvider.combinationGraph().provideIWebService().checkUpdate();
        }
    }

    private void saveAppSettings(Context activityRef) {
        try {
            // Any failure in either save is swallowed, so a missing network component or push
            // service skips the rest of the save.
            GraphProvider.binding(NetworkComponent.class).netWorkService().saveEnableAppCookieStore(activityRef, enableAppCookieStore);
            IPush IPush = pushService.get();
            IPush.saveData(activityRef, "app_setting");
        } catch (Throwable e) {
        }
    }

    @Override
    public void tryInit(Context context) {
        // Later calls skip scheduling but still report activity creation.
        if (initialized) {
            reportActivityCreate(context);
            return;
        }
        initialized = true;
        // The task holds the application context, not the Activity passed in.
        Runnable dispatchInBackground = new BackgroundInitTask(this, context.getApplicationContext());
        // The branches differ only in tag and fallback runnable: the task itself, or one that
        // submits it to AsyncTask.THREAD_POOL_EXECUTOR.
        if (bootService.getEnableDispatchOther() != 0) {
            bootService.tryDelayAfterBootFinish(command -> {
                dispatchInBackground.run();
            }, "delay_background", dispatchInBackground);
        } else {
            bootService.tryDelayAfterBootFinish(command -> {
                dispatchInBackground.run();
            }, "background", () -> {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(dispatchInBackground);
            });
        }
        // The first call reports creation too, after the work is scheduled.
        reportActivityCreate(context);
    }

    private void reportActivityCreate(Context context) {
        if (context instanceof Activity) {
            AppLog.onActivityCreate(context);
        }
    }

    private static class BackgroundInitTask implements Runnable {
        private AppHooksImpl hooks;
        private Context context;

        BackgroundInitTask(AppHooksImpl hooks, Context context) {
            this.hooks = hooks;
            this.context = context;
        }

        @Override
        public void run() {
            // Network and channels come first, then the user agent, stored data and config
            // refresh, in that order.
            hooks.initAllowNetwork(context);
            NetworkUtils.setDefaultUserAgent(hooks.getApiUserAgent());
            // Data is loaded with appContext's context, not the one the task holds.
            hooks.loadData(hooks.appContext.getContext());
            hooks.doInit(context);
        }
    }

    public void doInit(Context context) {
        // Config is refreshed only when the URL dispatcher is off. From BackgroundInitTask the
        // context is the application context, so tryRefreshConfig receives false.
        if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
            ConfigRefresher mCR = ConfigRefresher.getInstance(context);
            mCR.tryRefreshConfig(context instanceof Activity);
        }
        com.ss.android.image.ImageDownloadConfig.downloadDirName = "/live_stream";
    }

    /**
     * Synchronized on this instance. Channel info is read from preferences and fetched only when
     * no channels have been loaded yet; exceptions are ignored.
     */
    public synchronized void initAllowNetwork(Context context) {
        try {
            PushServiceManager.getInstance().notifyAllowNetwork(context, true);
            if (!CustomChannelHandler.inst(context).hasGetChannels()) {
                CustomChannelHandler.inst(context).loadInfoFromSp();
                CustomChannelHandler.inst(context).getAppChannel(appContext);
            }
        } catch (Exception e) {
        }
    }

    public void loadData(Context context) {
        try {
            // Overwrites the flag with the stored value; a later settings load can replace it
            // again.
            enableAppCookieStore = GraphProvider.binding(NetworkComponent.class).netWorkService().isEnableAppCookieStore(context);
            IPush IPush = pushService.get();
            IPush.loadData(context, "app_setting");
        } catch (Throwable e) {
        }
    }

}
