/*
 * Initialises the StatisticManager from AppContext values once the privacy policy is allowed,
 * either at once or on the first allow event. Debug and non-debug runs build the same
 * Configuration and apply the same log-level rule. The debug path also sets up the AppLog tracker,
 * passes isDebug to init and swallows any Throwable that init throws. The user id taken here is
 * AppLog's server device id at that moment, and AppLogInitTask overwrites it later when the device
 * id changes.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.UrlConfig;
import com.ss.android.statistic.Configuration;
import com.ss.android.statistic.StatisticManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.AppLogInitializer;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.tasks.report.ReportConfigs;
import com.ss.android.ugc.live.applog.AppLogSettings;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@TaskDescription(stage = "appCreateBegin", track = "immediate")
public class StatisticInitTask extends BootTask implements HornTask {
    private Application application;
    /**
     * Given at construction and never changed; it selects the branch in initStatistic.
     */
    private boolean isDebug;
    private Lazy<AppContext> appContext;
    private Disposable privacyDisposable;


    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        if (GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
            initStatistic();
        } else {
            // Unlike AppLogInitTask, no pending flag is kept; the first true event disposes the
            // subscription, so initStatistic runs at most once from here.
            privacyDisposable = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent().subscribeOn(AndroidSchedulers.mainThread()).subscribe(isAllowed -> {
                if (isAllowed) {
                    privacyDisposable.dispose();
                    initStatistic();
                }
            });
        }
    }

    private void initStatistic() {
        // Crash reporting is switched off here as well as in AppLogInitTask, whichever of the two
        // runs first.
        AppLogSettings.setReportCrash(false);
        UrlConfig urlConfig = ReportConfigs.getUrlConfigForApplog();
        if (isDebug) {
            AppLogInitializer.initLog();
            AppLogInitializer.initApplogTracker(appContext.get().getContext());
            // The build type is RELEASE even on this debug path, and the git info is a fixed pair
            // of strings; the user id is whatever AppLog reports now, which NetworkInitTask treats
            // as possibly empty.
            Configuration configuration = new Configuration.Builder()
                    .configureGitInfo("HEAD", "76fc80bdb9c")
                    .setChannel(appContext.get().getChannel())
                    .setBuildType(Configuration.BuildType.RELEASE)
                    .setUserId(AppLog.getServerDeviceId())
                    .setVersionName(appContext.get().getVersion())
                    .setVersionCode(appContext.get().getVersionCode())
                    .setUrlConfig(urlConfig)
                    .setAid(appContext.get().getAid())
                    .build();
            // Only the debug path catches failures from init; configure and the log level still
            // run after a caught failure.
            try {
                StatisticManager.getInstance().init(application, configuration, isDebug);
            } catch (Throwable ignored) {
            }
            StatisticManager.getInstance().configure(configuration);
            // The level is 2 when ChannelUtils.isOpen returns true and 4 otherwise.
            int logLevel = ChannelUtils.isOpen() ? 2 : 4;
            Logger.setLogLevel(logLevel);
        } else {
            AppLogInitializer.initLog();
            Configuration configuration = new Configuration.Builder()
                    .configureGitInfo("HEAD", "76fc80bdb9c")
                    .setChannel(appContext.get().getChannel())
                    .setBuildType(Configuration.BuildType.RELEASE)
                    .setUserId(AppLog.getServerDeviceId())
                    .setVersionName(appContext.get().getVersion())
                    .setVersionCode(appContext.get().getVersionCode())
                    .setUrlConfig(urlConfig)
                    .setAid(appContext.get().getAid())
                    .build();
            // Here a failing init is not caught, so it stops initStatistic before configure runs
            // and before the log level is set.
            StatisticManager.getInstance().init(application, configuration, false);
            StatisticManager.getInstance().configure(configuration);
            int logLevel = ChannelUtils.isOpen() ? 2 : 4;
            Logger.setLogLevel(logLevel);
        }
    }

    public StatisticInitTask(Application application, boolean isDebug, Lazy<AppContext> appContext) {
        this.application = application;
        this.isDebug = isDebug;
        this.appContext = appContext;
    }
}
