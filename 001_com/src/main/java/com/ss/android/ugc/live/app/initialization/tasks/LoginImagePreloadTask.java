/*
 * Warms Fresco's cache with five login prompt images whose URLs come from core settings, but only
 * for users who are not logged in. canRun limits the task to a launch strategy value of 0 or
 * below. The preloading itself is handed to the network component's after-feed executor, so none
 * of it runs inside execute.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.dataplatform.strategy.LaunchStrategyExperiments;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import java.util.Arrays;

@TaskDescription(stage = "settingEnd", track = "background", constrains = { "mainProcess", "cn" })
public class LoginImagePreloadTask extends ConditionalBootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public boolean canRun() {
        // Same condition as PrivacyPushTask. PushDummyTask and PrivacyPushFallbackTask take the
        // opposite case, a value above 0.
        return LaunchStrategyExperiments.getUserLaunchImproveStrategy(true) <= 0;
    }

    @Override public void execute() {
        if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            // Login state is checked only once, at execute time, so a user who logs in before the
            // executor runs still gets the preloads.
            GraphProvider.binding(NetworkComponent.class).feedRelationExecutors().afterFeedExecutor().execute(() -> {
                Context context = GraphProvider.combinationGraph().context();
                FrescoImages.preload(context, createImageModel(CoreSettingKeys.getLoginImageDefault()));
                FrescoImages.preload(context, createImageModel(CoreSettingKeys.getLoginImageForComment()));
                FrescoImages.preload(context, createImageModel(CoreSettingKeys.getLoginImageForFollow()));
                FrescoImages.preload(context, createImageModel(CoreSettingKeys.getLoginImageForHomeUpperRight()));
                FrescoImages.preload(context, createImageModel(CoreSettingKeys.getLoginImageForLike()));
            });

        }
    }

    private static ImageModel createImageModel(String url) {
        // Wraps one URL in a fixed-size single-element list and leaves the first ImageModel
        // argument null.
        return new ImageModel(null, Arrays.asList(url));
    }
}
