/*
 * Asks the share popup checker to evaluate an enter popup at two moments: once when the device id
 * stream first emits, and again on each login event from the user center. Both calls pass the
 * monitor's current isDidUpdated() value; the device-id path passes an empty source string and the
 * login path passes "login". Registered for main-process i18n builds at the uiShown stage.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
    constrains = {"mainProcess", "i18n"},
    stage = "uiShown",
    track = "immediate"
)
public class CheckEnterPopupTask extends BootTask implements Trigger {
    // Lazy handles; get() resolves the instance on first use inside execute or its callbacks, not
    // at construction.
    private final Lazy<SharePopupChecker> popupLazy;
    private final Lazy<ISettingService> settingLazy;
    private final Lazy<IUserCenter> userCenterLazy;

    public CheckEnterPopupTask(Lazy<SharePopupChecker> popupLazy, Lazy<ISettingService> settingLazy, Lazy<IUserCenter> userCenterLazy) {
        this.popupLazy = popupLazy;
        this.settingLazy = settingLazy;
        this.userCenterLazy = userCenterLazy;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        DeviceIdMonitor monitor = Graph.combinationGraph().provideDeviceIdMonitor();
        // firstElement() limits this path to the first emitted id, so this check runs at most once
        // even if the id is emitted again later.
        monitor.deviceId().firstElement().subscribe(id -> popupLazy.get().checkEnterPopup(monitor.isDidUpdated(), ""));
        // Any user state change that is not a login is dropped by the filter, so only logins
        // trigger a second check.
        userCenterLazy.get()
            .currentUserStateChange()
            .filter(event -> event.isLogin())
            .subscribe(event -> popupLazy.get().checkEnterPopup(monitor.isDidUpdated(), "login"));
    }
}
