/*
 * Defers GeckoInitTask's offline run when executed at bootFinish on the background track. It waits
 * a configured delay and then hands runGeckoOffline to the shared BackgroundIdleExecutor. The
 * UserLaunchImproveV2 dispatch-other check enables it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.dataplatform.launch.LaunchImproveExperiments;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;
import com.ss.android.ugc.live.app.initialization.executor.BackgroundIdleExecutor;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@TaskDescription(constrains = {"mainProcess"},
        stage = "bootFinish",
        track = "background")
public class GeckoPreloadTask extends GeckoInitTask implements Trigger {
    @Override
    public void execute() {
        // RxJava's delay without an explicit scheduler emits on the computation scheduler, so
        // execute returns immediately. The emitted 1 is ignored. GECKO_PRELOAD_DELAY is read once,
        // in milliseconds; for example, 5000 queues the work about five seconds later.
        Observable.just(1).delay(SettingKeys2.GECKO_PRELOAD_DELAY.getValue(), TimeUnit.MILLISECONDS)
                .subscribe(integer -> BackgroundIdleExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        runGeckoOffline();
                    }
                }));
    }

    public GeckoPreloadTask(Lazy<AppVersionProvider> lazy, Lazy<WebHostService> lazy1, Application application) {
        super(lazy, lazy1, application);
    }

    @TaskAction
    @Override
    public void action() {
        run();
    }

    @Override
    public boolean canRun() {
        UserLaunchImproveV2Config config = LaunchImproveExperiments.getUserLaunchImproveV2(true);
        // A null config or an enableDispatchOther of 0 disables the preload.
        return null != config && config.enableDispatchOther != 0;
    }
}
