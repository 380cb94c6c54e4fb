/*
 * Sets up the message app and the push service on the immediate track for launch strategy values
 * of 0 or below. MessageAppManager is always initialized first. With privacy already allowed, push
 * is initialized right away. Otherwise the task registers the message depend adapter, waits for
 * the first allow event, disposes the subscription and then initializes push. For values above 0,
 * PushDummyTask and PrivacyPushFallbackTask split this same work between them.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;
import android.content.Context;

import com.ss.android.newmedia.message.MessageDependAdapter;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.service.NetworkService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.bytedance.dataplatform.strategy.LaunchStrategyExperiments;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@TaskDescription(stage = "appCreateBegin", track = "immediate", constrains = { "mainProcess","otherProcess" })
public class PrivacyPushTask extends ConditionalBootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    private Context context;
    private Lazy<IPush> pushService;
    private Lazy<NetworkService> networkService;
    private Lazy<AppVersionProvider> appDependency;

    public PrivacyPushTask(Context context, Lazy<IPush> pushService, Lazy<NetworkService> networkService, Lazy<AppVersionProvider> appDependency) {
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
        // Exact complement of the > 0 check in PushDummyTask and PrivacyPushFallbackTask.
        return LaunchStrategyExperiments.getUserLaunchImproveStrategy(true) <= 0;
    }

    @Override
    public void execute() {
        // Runs before the privacy check, so the message app is initialized whether or not consent
        // has been given.
        com.ss.android.message.MessageAppManager.initApp((Application) context.getApplicationContext());
        if(GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()){
            initPush();
        }else{
            // The adapter is registered only in this no-consent branch; the consent branch calls
            // initPush without registering it.
            com.ss.android.pushmanager.MessageDependRegistry.setIMessageDepend(
                    new MessageDependAdapter(pushService.get().getIESPushDepend()));
            // Push is initialized only once the user allows the privacy policy
            privacySubscription = GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent().subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(allowed -> {
                        if(allowed){
                            // Disposed before initPush so that later allow events don't initialize
                            // push again.
                            privacySubscription.dispose();
                            initPush();
                        }
                    });
        }

    }
    private Disposable privacySubscription;
}
