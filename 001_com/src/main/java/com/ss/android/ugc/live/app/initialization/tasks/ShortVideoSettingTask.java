/*
 * When settings finish loading on an i18n main-process build, tells the short video client, in the
 * background, that settings have ended.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;

@TaskDescription(constrains = {"mainProcess", "i18n"}, stage = "settingEnd", track = "background")
public class ShortVideoSettingTask extends BootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // The code checks IS_I18N again on top of the annotation constraint. The graph is cast to
        // ShortVideoGraph, which throws ClassCastException if the graph is not one.
        if(AppConfig2.IS_I18N){
            ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().onSettingEnd();
        }
    }
}
