/*
 * In the main and safe-mode processes, installs the plugin component, calls initSaveu, registers
 * crash and ANR callbacks that forward to it, and finally preloads one plugin by package name.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.crash.CrashCallBackConstants;
import com.ss.android.ugc.live.crash.CrashHandlerManager;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess", "safeModeProcess"}, stage = "appCreateBegin", track = "immediate")
public class PluginInitTask extends BootTask implements HornTask {

    private Application application;

    private Lazy<IPlugin> plugin;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        plugin.get().install(application);
        plugin.get().initSaveu(application);
        // Both callbacks ignore their integer argument and go through the same Lazy, so they reach
        // the instance that install was called on.
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.JAVA_CRASH, i -> {
            plugin.get().onCrash(application);
        });
        CrashHandlerManager.getInstance().registerForCrashHandler(CrashCallBackConstants.CrashType.ANR, i -> {
            plugin.get().onAnr(application);
        });
        // The preload comes last, after install and the crash hooks are in place.
        plugin.get().preload("com.bytedance.common.plugin.hotsoon.cronet");
    }

    public PluginInitTask(Application application, Lazy<IPlugin> plugin) {
        this.application = application;
        this.plugin = plugin;
    }
}
