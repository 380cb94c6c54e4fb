package com.ss.android.ugc.live.app.initialization.tasks.report;

import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

/**
 * Starts the crash reporter ("npth") in every process. The reporter is a stand-in in this build,
 * so the task only marks the anchor that IM and other tasks order themselves after.
 */
@TaskDescription(stage = "appCreateBegin", track = "immediate", name = "npth")
public class NpthInitTask extends BootTask implements Trigger {
    private final Context context;
    private final Lazy<IAntiSpam> antiSpam;
    private final Lazy<ApiRequestHandler> api;
    private final Lazy<IPlugin> plugin;
    private final Lazy<IUserCenter> userCenter;

    public NpthInitTask(Context context, Lazy<IAntiSpam> antiSpam, Lazy<ApiRequestHandler> api,
                        Lazy<IPlugin> plugin, Lazy<IUserCenter> userCenter) {
        this.context = context;
        this.antiSpam = antiSpam;
        this.api = api;
        this.plugin = plugin;
        this.userCenter = userCenter;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
    }
}
