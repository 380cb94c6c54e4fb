/*
 * Does the message app setup for launch strategy values above 0 without initializing push itself.
 * It initializes MessageAppManager, registers a MessageDependAdapter over the push service's
 * depend, and injects PushDependAdapter, swallowing any Throwable from that last step.
 * PrivacyPushFallbackTask waits on this task's declared name and then initializes push once
 * privacy is allowed.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.content.Context;

import com.bytedance.dataplatform.strategy.LaunchStrategyExperiments;
import com.ss.android.newmedia.message.MessageDependAdapter;
import com.ss.android.pushmanager.thirdparty.PushDependAdapter;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

/**
 * The name attribute is what other tasks refer to in runAfterTasks.
 */
@TaskDescription(stage = "appCreateBegin", track = "immediate", constrains = { "mainProcess","otherProcess" }, name = "PushDummyTask")
public class PushDummyTask extends ConditionalBootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    private Context context;
    private Lazy<IPush> pushService;
    private Lazy<AppVersionProvider> appDependency;

    public PushDummyTask(Context context, Lazy<IPush> pushService, Lazy<AppVersionProvider> appDependency) {
        this.context = context;
        this.pushService = pushService;
        this.appDependency = appDependency;
    }


    @Override
    public boolean canRun() {
        return LaunchStrategyExperiments.getUserLaunchImproveStrategy(true) > 0;
    }

    @Override
    public void execute() {
        com.ss.android.message.MessageAppManager.initApp((Application) context.getApplicationContext());
        // pushService.get() resolves the Lazy IPush here, ahead of PrivacyPushFallbackTask, which
        // is declared to run after this task.
        com.ss.android.pushmanager.MessageDependRegistry.setIMessageDepend(
                new MessageDependAdapter(pushService.get().getIESPushDepend()));

        try{
            PushDependAdapter.inJect();
        }catch (Throwable e){
            //ignore
        }


    }
}
