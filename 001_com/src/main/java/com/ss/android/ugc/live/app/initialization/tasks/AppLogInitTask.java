/*
 * Sets up the AppLog event logger only once the privacy policy is allowed: execute either
 * initialises at once or waits for the first allow event. initAppLog wires in the app context, a
 * session hook that forwards to LaunchHook and the encryption settings, and in the main process it
 * also subscribes to config-update and device-id streams. A device-id change pushes the new id
 * into the statistic configuration and the anti-spam service and starts settings work.
 * privacyPending, set when initialisation had to wait, makes the first such change also force a
 * settings refresh.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.common.AppContext;
import com.ss.android.pushmanager.client.PushServiceManager;
import com.ss.android.statistic.Configuration;
import com.ss.android.statistic.StatisticManager;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.applog.AppLogSettings;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

import org.json.JSONObject;

/**
 * AppLog's init task.
 */

@TaskDescription(stage = "appCreateBegin", track = "immediate")
public class AppLogInitTask extends BootTask implements HornTask {
    private Application application;
    /**
     * Public, and read by the encryption config on every getEncryptSwitch call, so the channel is
     * looked up each time rather than once.
     */
    public Lazy<AppContext> appContext;
    private Lazy<LaunchHook> appLogSessionListener;
    private Provider<DeviceIdMonitor> deviceIdMonitor;
    private Lazy<IAntiSpam> antiSpam;
    private Lazy<AppVersionProvider> versionProvider;
    private Lazy<ISettingService> settingService;

    @TaskAction
    public void action() {
        run();
    }

    /**
     * Adapts AppLog's session callbacks to a LaunchHook, forwarding each call unchanged and doing
     * nothing when the hook given at construction is null.
     */
    private static class AppLogSessionHook implements AppLog.ILogSessionHook {
        private LaunchHook listener;

        @Override
        public void onLogSessionStart(long eventDiff) {
            if (listener != null)
                listener.onLogSessionStart(eventDiff);
        }

        @Override
        public void onLogSessionBatchEvent(long eventDiff, String eventJsb, JSONObject logExtra) {
            if (listener != null)
                listener.onLogSessionBatchEvent(eventDiff, eventJsb, logExtra);
        }

        @Override
        public void onLogSessionTerminate(long eventDiff, String scene, JSONObject logExtra) {
            if (listener != null)
                listener.onLogSessionTerminate(eventDiff, scene, logExtra);
        }

        AppLogSessionHook(LaunchHook listener) {

            this.listener = listener;
        }
    }

    @Override
    public void execute() {
        // Any nonzero experiment value turns the wait-for-device-id setting on, and zero turns it
        // off.
        AppLogSettings.setWaitDid(ExperimentConfigs.getApplogWaitDid(true).intValue() != 0);
        if (GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
            initAppLog();
        } else {
            // Set before subscribing so that onDeviceIdChanged, which is reached only through
            // subscriptions made in initAppLog, can see that startup waited for consent.
            privacyPending = true;
            privacyDisposable = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent().subscribeOn(AndroidSchedulers.mainThread()).subscribe(isAllowed -> {
                if (isAllowed) {
                    // Disposing on the first true event means initAppLog runs at most once from
                    // this path; false events are ignored and keep the subscription open.
                    privacyDisposable.dispose();
                    initAppLog();
                }
            });
        }
    }

    private boolean privacyPending;
    private Disposable privacyDisposable;

    private void initAppLog() {
        AppLogSettings.setReportCrash(false);
        AppLog.addAppCount();
        AppLog.setAppContext(appContext.get());
        AppLog.setSessionHook(new AppLogSessionHook(appLogSessionListener.get()));
        AppLog.setLogEncryptConfig(new AppLog.ILogEncryptConfig() {
            @Override
            public boolean getEventV3Switch() {
                return true;
            }

            @Override
            public boolean getRecoverySwitch() {
                return true;
            }

            @Override
            public boolean getEncryptSwitch() {
                // Encryption is off only for the local_test channel; TextUtils.equals treats a
                // null channel as different, so a null channel keeps encryption on.
                return !TextUtils.equals(appContext.get().getChannel(), "local_test");
            }
        });
        AppLog.setIsNotRequestSender(true);
        // Only the main process listens for config updates and device-id changes; other processes
        // stop after the AppLog setup above.
        if (ToolUtils.isMainProcess(application)) {
            deviceIdMonitor.get().configUpdate().observeOn(AndroidSchedulers.mainThread()).subscribe(next -> {
                        notifyUninstall(application);
                    },
                    ConfigUpdateErrorConsumer.instance);
            deviceIdMonitor.get().deviceIdChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(didPair -> {
                        onDeviceIdChanged(application, didPair.first, didPair.second);
                    },
                    DeviceIdErrorConsumer.instance);
        }
    }

    private static void notifyUninstall(Application application) {
        // Asks the push service to register the uninstall question URL only when AppLog has both a
        // non-empty client id and a non-empty server device id.
        if (!StringUtils.isEmpty(AppLog.getClientId()) && !StringUtils.isEmpty(AppLog.getServerDeviceId())) {
            PushServiceManager.getInstance().notifyUninstallQuestionUrl(application, ApiConstants.UNINSTALL_QUESTION_URL);
        }
    }

    private void onDeviceIdChanged(Application application, String newDid, String newIid) {
        // Replaces the userId that StatisticInitTask took from AppLog at its own start; when there
        // is no current configuration this step is skipped and the rest still runs.
        Configuration configuration = StatisticManager.getInstance().getCurConfiguration();
        if (configuration != null) {
            configuration.userId = newDid;
            StatisticManager.getInstance().configure(configuration);
        }
        antiSpam.get().updateDeviceId(newDid, newIid);
        // Any difference between the last and current version codes counts, for example 100 to 101
        // or 101 back to 100, and it is checked again on every device-id change.
        boolean isUpdate = versionProvider.get().getLastVersionCode() != versionProvider.get().getVersionCode();
        if (isUpdate) {
            antiSpam.get().report(application, "install");
        }
        if (settingService != null && settingService.get() != null) {
            settingService.get().startTT();
            // Runs once, because the flag is cleared first; later device-id changes only call
            // startTT.
            if (privacyPending) {
                privacyPending = false;
                settingService.get().forceUpdateSetting();
                settingService.get().forceUpdateTTSetting();
            }

        }
    }

    /**
     * Arguments are stored as given; the Lazy and Provider values are not resolved until
     * initAppLog or its subscriptions call get().
     */
    public AppLogInitTask(Application application, Lazy<AppContext> appContext, Lazy<LaunchHook> appLogSessionListener, Provider<DeviceIdMonitor> deviceIdMonitor,
                   Lazy<IAntiSpam> antiSpam, Lazy<AppVersionProvider> versionProvider, Lazy<ISettingService> settingService) {
        this.application = application;
        this.appContext = appContext;
        this.appLogSessionListener = appLogSessionListener;
        this.deviceIdMonitor = deviceIdMonitor;
        this.antiSpam = antiSpam;
        this.versionProvider = versionProvider;
        this.settingService = settingService;
    }
}
