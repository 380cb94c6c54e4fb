/*
 * Schedules the offline web resource setup a configurable delay after the UI is shown, on the main
 * process's handler-thread track. canRun lets the task through unless the launch-improve
 * experiment is present with enableDispatchOther set to a non-zero value. execute posts
 * runGeckoOffline onto a Handler bound to the calling thread's Looper. That method then uses the
 * new-user disk strategy to decide whether to call initOffline now, skip it, or wait out a
 * new-user period.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.ss.android.ugc.live.app.launchstage.LaunchStageTracker;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.setting.LiveSettingKeys;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "uiShown", track = "handler-thread")
public class GeckoInitTask extends ConditionalBootTask implements Trigger {

    private Lazy<AppVersionProvider> appSettings;
    private Lazy<WebHostService> webOffline;

    private Handler handler;
    private Application application;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config userLaunchImproveV2Config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // A null config lets the task run, and only a non-zero enableDispatchOther stops it.
        return userLaunchImproveV2Config == null || userLaunchImproveV2Config.enableDispatchOther == 0;
    }

    @Override
    public void execute() {
        // The handler is created on the first execute and reused afterwards. It is bound to the
        // Looper of whichever thread runs execute.
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        handler.postDelayed(this::runGeckoOffline, LiveSettingKeys.GECKO_PRELOAD_DELAY.getValue());
    }

    void runGeckoOffline() {
        switch (appSettings.get().getNewUserDiskImproveStrategy()) {
            case 1:
                long lastLaunchTime = PreferenceKeys.LAST_LAUNCH_TIME.getValue();
                int newUserGeckoDelay = LiveSettingKeys.NEW_USER_GECKO_DELAY_DAY.getValue();
                // Strategy 1 skips setup while the last launch time lies within
                // NEW_USER_GECKO_DELAY_DAY days of now, in either direction because of Math.abs.
                // The 24L makes the product a long, so a delay of 3 gives a limit of 259,200,000
                // ms without int overflow.
                if (Math.abs(lastLaunchTime - System.currentTimeMillis()) <= newUserGeckoDelay * 24L * 60 * 60 * 1000) {
                    break;
                }
                // falls through once the new-user delay has passed
            case 0:
            // Strategy 0, any value other than 1 or 2, and strategy 1 once its delay has passed
            // all arrive here. Case 2 is still matched by value although it follows default, and
            // it ends without setup.
            default:
                LaunchStageTracker.beginSection("GeckoTask-initOffline");
                webOffline.get().initOffline(application);
                LaunchStageTracker.endSection("GeckoTask-initOffline");
                break;
            case 2:

                break;

        }
    }

    public GeckoInitTask(Lazy<AppVersionProvider> appSettings, Lazy<WebHostService> webOffline, Application application) {
        this.appSettings = appSettings;
        this.webOffline = webOffline;
        this.application = application;
    }
}
