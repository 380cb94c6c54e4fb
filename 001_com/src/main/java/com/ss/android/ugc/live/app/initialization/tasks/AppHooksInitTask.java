/*
 * Builds one AppHooksImpl from the injected host context, push, activity-monitor, setting and boot
 * services. It installs that object as both the init hook and the app-background hook of AppHooks,
 * at appCreateBegin on the immediate track of the main process.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.ies.uikit.base.AppHooks;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.d.AppHooksImpl;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"},
    stage = "appCreateBegin",
    track = "immediate")
public class AppHooksInitTask extends BootTask implements Trigger {
    private BootService bootService;
    private Lazy<AppContext> hostDependency;
    private Lazy<IPush> pushService;
    private Lazy<ActivityMonitor> activityMonitor;
    private Lazy<ISettingService> settingService;

    @Override
    public void execute() {
        // Host context, activity monitor and setting service are resolved here. The push service
        // is passed still wrapped in its Lazy, so this step does not create it.
        AppHooksImpl appHooks = new AppHooksImpl(hostDependency.get(), pushService, activityMonitor.get(), settingService.get(), bootService);
        AppHooks.setInitHook(appHooks);
        // The same instance fills both hook slots, so any state it keeps is shared between init
        // and background callbacks.
        AppHooks.setAppBackgroundHook(appHooks);
    }

    public AppHooksInitTask(BootService bootService, Lazy<AppContext> dependency, Lazy<IPush> pushServiceLazy, Lazy<ActivityMonitor> activityMonitorLazy, Lazy<ISettingService> serviceLazy) {
        this.bootService = bootService;
        this.hostDependency = dependency;
        this.pushService = pushServiceLazy;
        this.activityMonitor = activityMonitorLazy;
        this.settingService = serviceLazy;
    }

    @TaskAction
    public void action() {
        run();
    }
}
