/*
 * Task for the anyActivityOrBootFinish stage in the main process. It stores the application
 * context and three lazy services, but its execute body is empty. The action only calls the
 * inherited run.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(stage = "anyActivityOrBootFinish",
        track = "immediate",
        constrains = "mainProcess")
public class NetworkMonitorInitTask extends BootTask implements Trigger {
    private Context appContext;
    private Lazy<AppContext> commonServiceLazy;
    private Lazy<CommerceDataCache> commerceServiceLazy;
    private Lazy<INetworkMonitor> networkMonitorLazy;

    @TaskAction
    public void action() {
        run();
    }

    public NetworkMonitorInitTask(
            Context context,
            Lazy<AppContext> commonServiceLazy,
            Lazy<CommerceDataCache> commerceServiceLazy,
            Lazy<INetworkMonitor> networkMonitorLazy) {
        // The application context is kept in place of the given one, so holding it does not pin an
        // activity.
        this.appContext = context.getApplicationContext();
        this.commonServiceLazy = commonServiceLazy;
        this.commerceServiceLazy = commerceServiceLazy;
        this.networkMonitorLazy = networkMonitorLazy;

    }

    /**
     * Empty, so none of the stored lazies is ever resolved by this class.
     */
    @Override
    public void execute() {
    }
}
