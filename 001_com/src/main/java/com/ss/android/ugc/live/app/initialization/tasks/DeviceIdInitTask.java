/*
 * Initialises the device id monitor only after the user has accepted the privacy policy. If
 * consent already exists it runs at once. Otherwise it subscribes to the policy manager's allow
 * events and runs on the first true event, then disposes that subscription.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Provider;

@TaskDescription(stage = "appCreateEnd", track = "immediate", constrains = "mainProcess")
public class DeviceIdInitTask extends BootTask implements Trigger {

    /**
     * A Provider, so get is called at each use rather than holding one monitor instance in this
     * class.
     */
    private Provider<DeviceIdMonitor> deviceIdMonitorProvider;
    /**
     * Kept so the subscription can end itself once consent arrives.
     */
    private Disposable privacyDisposable;

    @TaskAction
    public void action(){
        run();
    }

    /**
     * Ensures the monitor is initialised, then registers a monitor from the provider as AppLog's
     * config update listener, in that order.
     */
    private void ensureDeviceIdInited(){
        deviceIdMonitorProvider.get().ensureInited();
        AppLog.setConfigUpdateListener(deviceIdMonitorProvider.get());
    }

    public DeviceIdInitTask(Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
    }

    @Override
    public void execute() {
        // The policy manager is looked up through the graph on each branch.
        if (GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
            ensureDeviceIdInited();
        } else {
            // wait until the user accepts the privacy policy
            privacyDisposable = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Boolean>) allowPrivacy -> {
                        // False events are ignored and the subscription stays open for a later
                        // true event.
                        if (allowPrivacy) {
                            // Disposed before initialising, so further allow events do not trigger
                            // a second initialisation.
                            privacyDisposable.dispose();
                            ensureDeviceIdInited();
                        }
                    });
        }
    }
}
