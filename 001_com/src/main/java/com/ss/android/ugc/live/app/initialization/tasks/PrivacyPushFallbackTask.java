/*
 * Initializes the push service once privacy is allowed, for launch strategy values above 0, on the
 * handler-thread track after PushDummyTask. If the privacy policy manager already reports consent,
 * push init happens during execute. Otherwise the task subscribes to allow events and initializes
 * push on the first true value, then disposes the subscription. PushDummyTask does the message
 * setup this task leaves out, while PrivacyPushTask covers both steps for strategy values of 0 or
 * below.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.strategy.LaunchStrategyExperiments;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.service.NetworkService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * runAfterTasks names PushDummyTask, which matches the name that task declares in its own
 * TaskDescription.
 */
@TaskDescription(stage = "appCreateBegin", track = "handler-thread", runAfterTasks = {"PushDummyTask"}, constrains = { "mainProcess","otherProcess" })
public class PrivacyPushFallbackTask extends ConditionalBootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    private Context context;
    private Lazy<IPush> pushService;
    private Lazy<NetworkService> networkService;
    private Lazy<AppVersionProvider> appDependency;

    public PrivacyPushFallbackTask(Context context, Lazy<IPush> pushService, Lazy<NetworkService> networkService, Lazy<AppVersionProvider> appDependency) {
        this.context = context;
        this.pushService = pushService;
        this.networkService = networkService;
        this.appDependency = appDependency;
    }

    private void initPush(){
        pushService.get().init();
    }

    @Override
    public boolean canRun() {
        return LaunchStrategyExperiments.getUserLaunchImproveStrategy(true) > 0;
    }

    @Override
    public void execute() {
        if(GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()){
            initPush();
        }else{
            // Push is initialized only once the user allows the privacy policy
            privacySubscription = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent().subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(allowed -> {
                        if(allowed){
                            // Disposing before initPush ends the stream, so this path initializes
                            // push at most once.
                            privacySubscription.dispose();
                            initPush();
                        }
                    });
        }

    }
    private Disposable privacySubscription;
}
