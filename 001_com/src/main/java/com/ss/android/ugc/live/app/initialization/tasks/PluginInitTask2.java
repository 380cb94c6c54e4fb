/*
 * Runs network startup in main and other processes at app-create begin, after
 * SignificantEndAnchor, on the background track. Every process obtains the anti-spam SDK. Only the
 * main process also starts the librarian delegate and then bootstraps TTNet with the plugin
 * service.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.bytedance.librarian.InitializerDelegate;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.network.TTNetBootstrap;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess", "otherProcess"}, stage = "appCreateBegin", track = "background", runAfterTasks = "SignificantEndAnchor")
public class PluginInitTask2 extends BootTask implements Trigger {
    private Application application;
    private Lazy<IPlugin> pluginService;
    private Lazy<TTNetBootstrap> networkService;
    private Lazy<IAntiSpam> antiSpam;

    public PluginInitTask2(Application application, Lazy<IPlugin> pluginService,
                           Lazy<TTNetBootstrap> networkService,
                           Lazy<IAntiSpam> antiSpam) {
        this.application = application;
        this.pluginService = pluginService;
        this.networkService = networkService;
        this.antiSpam = antiSpam;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Called only for the side effect of getting the SDK. The returned value is not kept.
        antiSpam.get().getISdk();
        // Other processes stop after the anti-spam step. The delegate init comes before the
        // network bootstrap, which gets the plugin service and false.
        if (ToolUtils.isMainProcess(application)) {
            InitializerDelegate.init(ResourceUtils.getContext(), "", null);
            networkService.get().initialize(application, pluginService.get(), false);
        }
    }
}
