/*
 * Triggers a notification-status upload through the repository, either immediately when privacy is
 * allowed or once DeviceIdMonitor emits a device id. The uploading flag stops start() from doing
 * anything after an upload has run.
 */
package com.ss.android.ugc.live.main.permission.push;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.di.Graphs;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class PushStatusViewModel extends RxViewModel {
    private PushStatusRepository repository;
    private DeviceIdMonitor deviceIdMonitor;

    /**
     * Set in uploadStatus and never reset; once true, every start() returns at once.
     */
    private boolean uploading;

    private void uploadStatus() {
        uploading = true;
        repository.uploadNotificationStatus();
    }

    public PushStatusViewModel(
            PushStatusRepository repository,
            DeviceIdMonitor deviceIdMonitor) {
        this.repository = repository;
        this.deviceIdMonitor = deviceIdMonitor;
    }

    public void start() {
        if (uploading) {
            return;
        }
        // Without privacy consent, wait for the device id before uploading
        if (Graphs.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
            uploadStatus();
        } else {
            // Each emission calls uploadStatus.
            register(deviceIdMonitor.deviceId().subscribe(s -> {
                uploadStatus();
            }));
        }
    }
}
