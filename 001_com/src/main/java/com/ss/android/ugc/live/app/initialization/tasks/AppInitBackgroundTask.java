/*
 * Runs main-process startup work on the background track. It starts anti-spam, loads a JSON
 * tracking payload from the package's comment into AppLog, starts both settings services and ties
 * each activity resume to a location refresh. Then it starts verification and sharing, and
 * launches an IO-scheduler job that checks status-bar support and updates the lite-channel state.
 * Last, it creates the red-badge helper and refreshes experiments. The annotated action hands off
 * to the inherited run(), while execute holds these steps in a fixed order. Errors in the
 * comment-reading and IO steps are swallowed, so those steps cannot stop the ones after them.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.dataplatform.ExperimentManager;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.newmedia.redbadge.RedBadgeHelper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.verify.VerifyService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.usergrowth.ApkCommentReader;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The annotation declares the schedule: main process only, the app-create-begin stage, the
 * background track, and a place after the task named SignificantEndAnchor.
 */
@TaskDescription(constrains = "mainProcess", stage = "appCreateBegin", track = "background", runAfterTasks = "SignificantEndAnchor")
public class AppInitBackgroundTask extends BootTask implements Trigger {
    /**
     * Every dependency is a dagger Lazy, so each service is obtained only when get() is first
     * called inside execute or a stream callback.
     */
    private Application application;
    private Lazy<IAntiSpam> antiSpam;
    private Lazy<ISettingService> settingService;
    private Lazy<VerifyService> verifyService;
    private Lazy<Share> shareService;
    private Lazy<AppContext> appInfo;
    private Lazy<ActivityMonitor> activityMonitor;
    private Lazy<ILocation> locationService;

    public AppInitBackgroundTask(Application application,
                                 Lazy<IAntiSpam> antiSpam,
                                 Lazy<ISettingService> settingService,
                                 Lazy<VerifyService> verifyService,
                                 Lazy<Share> shareService,
                                 Lazy<AppContext> appInfo,
                                 Lazy<ActivityMonitor> activityMonitor,
                                 Lazy<ILocation> locationService) {
        this.application = application;
        this.antiSpam = antiSpam;
        this.settingService = settingService;
        this.verifyService = verifyService;
        this.shareService = shareService;
        this.appInfo = appInfo;
        this.activityMonitor = activityMonitor;
        this.locationService = locationService;
    }

    /**
     * Keeps the persisted lite flag in step with the install channel. A channel starting with the
     * prefix checked here sets the flag. Any other non-empty channel clears a flag that is already
     * set, after logging "update_lite_done". A null or empty channel leaves the flag as it is, and
     * exceptions are dropped. Example: one launch on another channel with the flag true logs once
     * and sets it false, so the next such launch does nothing.
     */
    private void applyHotsoonLiteFlag() {
        try {
            if (!TextUtils.isEmpty(appInfo.get().getChannel())) {
                if (appInfo.get().getChannel().startsWith("huoshan_lite")) {
                    PreferenceKeys.IS_HOTSOON_LITE.setValue(true);
                } else if (PreferenceKeys.IS_HOTSOON_LITE.getValue()) {
                    EventLogger.onEvent(appInfo.get().getContext(), "update_lite_done", "success");
                    PreferenceKeys.IS_HOTSOON_LITE.setValue(false);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void execute() {
        antiSpam.get().init();
        // The app track is passed to AppLog before the settings services start below.
        setAppTrackFromComment(application);

        settingService.get().start();
        settingService.get().startTT();

        // The subscription returned here is not stored, so it stays active as long as the
        // activity-status stream keeps it.
        observeActivityForRefresh(application);

        verifyService.get().init();

        shareService.get().init();

        // The status-bar probe and the lite logging run on an IO thread. The try block turns any
        // throwable into onError, which the error consumer drops. Only onComplete is emitted, so
        // the empty item callback is never called.
        Observable.create(emitter -> {
            try {
                // The ROM check's result is stored in StatusBarState, where later status-bar code
                // can read it.
                com.ss.android.ugc.core.utils.statusbar.StatusBarState.setIsMobileCanChangeStatusBar(
                        com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2.checkRomChangeStatusBar(application));
                upgradeFlashLiteLog(application);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, InitErrorConsumer.INSTANCE);

        // subscribeOn makes the job above asynchronous, so the red-badge helper and the experiment
        // refresh do not wait for it.
        RedBadgeHelper.inst(application);

        ExperimentManager.refresh();
    }

    /**
     * Reads the comment that ApkCommentReader returns for the package code path, parses it as a
     * JSON object and passes it to AppLog.setAppTrack. A null or empty comment skips the call.
     * Malformed JSON or any other throwable is ignored, so startup goes on without a track.
     */
    private static void setAppTrackFromComment(Context context) {
        try {
            Context c = context;
            String channelData = ApkCommentReader.getComment(c.getPackageCodePath());

            if (!TextUtils.isEmpty(channelData)) {
                JSONObject track = new JSONObject(channelData);
                AppLog.setAppTrack(track);
            }
        } catch (Throwable ignored) {
        }
    }

    private void upgradeFlashLiteLog(Context context) {
        if ("vigo".contains("flash")) {
            try {
                // The event goes out at most once while the persisted sent flag stays true, and
                // only if the given package is installed.
                if (!PreferenceKeys.FLASH_UPGRADE_LOG_IS_SEND.getValue() && ToolUtils.isInstalledApp(context, "com.ss.android.ugc.live")) {
                    EventLogger.onEvent(context, "flash_lite_done", "success");
                    PreferenceKeys.FLASH_UPGRADE_LOG_IS_SEND.setValue(true);
                }
            } catch (Exception ignored) {

            }
        } else {
            applyHotsoonLiteFlag();
        }
    }

    /**
     * Entry point marked with TaskAction. It only calls the inherited run().
     */
    @TaskAction
    public void action() {
        run();
    }

    private void observeActivityForRefresh(Context context) {
        // Only resume events pass. observeOn(io) moves each refresh off the emitting thread, and
        // the refresh gets whatever activity the monitor reports as current at that moment.
        activityMonitor.get().activityStatus()
                .filter(ActivityEvent::isResume)
                .observeOn(Schedulers.io())
                .subscribe(activityEvent -> locationService.get().refresh(activityMonitor.get().currentActivity()),
                        ActivityRefreshErrorConsumer.INSTANCE);
    }
}
