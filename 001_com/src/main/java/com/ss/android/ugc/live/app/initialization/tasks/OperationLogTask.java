/*
 * Applies operation-log settings in the main process after the feed stage. execute subscribes to
 * the settings loaded-or-failed event. The first event, handled on the computation scheduler,
 * configures ActionLogger with the log switch and may upload the ALog. applyLogSettings then
 * disposes the subscription, so the settings are applied once.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.setting.LogSettingKeys;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@TaskDescription(stage = "feedEnd", track = "background", constrains = "mainProcess")
public class OperationLogTask extends BootTask implements Trigger {


    private Application application;
    private Lazy<ISettingService> settingService;
    /**
     * Assigned from the value subscribe returns. applyLogSettings reads it to end the subscription
     * after the first event.
     */
    private Disposable settingsDisposable;

    public OperationLogTask(Application application,
                            Lazy<ISettingService> settingService) {
        this.application = application;
        this.settingService = settingService;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        settingsDisposable = settingService.get().settingsLoadedOrFailedEvent()
                .observeOn(Schedulers.computation())
                .subscribe(o -> applyLogSettings());
    }

    private void applyLogSettings() {
        int logSwitch = LogSettingKeys.OPERATION_CONTEXT_LOG_SWITCHES.getValue();
        ActionLogger.config(application, logSwitch);
        // The boot-upload flag is cleared right after the upload is requested, so each time the
        // flag is set leads to one request.
        if (PreferenceKeys.NEED_UPLOAD_ALOG_ON_BOOT.getValue()) {
            ActionLogger.asyncUploadALog(86400L, "OperationContextTask");
            PreferenceKeys.NEED_UPLOAD_ALOG_ON_BOOT.setValue(false);
        }
        // If the event is handled before subscribe returns and this field is assigned, the null
        // check skips disposal and the subscription stays active.
        if (settingsDisposable != null && !settingsDisposable.isDisposed()) {
            settingsDisposable.dispose();
        }
    }

}
