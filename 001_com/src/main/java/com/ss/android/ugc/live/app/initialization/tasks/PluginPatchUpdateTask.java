/*
 * Triggers a plugin update and then a patch update for the application, but only once the privacy
 * policy is allowed. If it is already allowed when execute runs, both updates happen at once;
 * otherwise the task subscribes to allow events and runs them on the first true event, disposing
 * its own subscription first. Registered for main, safe-mode and cn processes at
 * anyActivityOrBootFinish, and it overrides shouldCatchCrash to return false.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.core.depend.plugin.IPatch;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@TaskDescription(
    constrains = {"mainProcess", "safeModeProcess", "cn"},
    stage = "anyActivityOrBootFinish",
    track = "immediate"
)
public class PluginPatchUpdateTask extends BootTask implements Trigger {
    // Holds the privacy event subscription between execute and the first allow event, so the
    // callback can cancel it.
    private Disposable privacySubscription;
    private Application application;
    private Lazy<IPlugin> pluginLazy;
    private Lazy<IPatch> patchLazy;

    public PluginPatchUpdateTask(
        Application application,
        Lazy<IPlugin> pluginLazy,
        Lazy<IPatch> patchLazy
    ) {

        this.application = application;
        this.pluginLazy = pluginLazy;
        this.patchLazy = patchLazy;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    // Plugin update always runs before patch update, and both receive the same Application.
    private void updatePluginAndPatch() {
        pluginLazy.get().update(application);
        patchLazy.get().update(application);
    }

    @Override
    public void execute() {
        if (Graph.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()) {
            updatePluginAndPatch();
        } else {
            // Defer the update until the user accepts the privacy policy.
            privacySubscription = Graph.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(allow -> {
                    // A false event is ignored and the subscription stays active; the first true
                    // event disposes it before updating, so later events cannot run the updates a
                    // second time.
                    if (allow) {
                        privacySubscription.dispose();
                        updatePluginAndPatch();
                    }
                });
        }
    }
}
