/*
 * At the attachBaseContext stage on a background track, preloads shared preferences and warms up
 * properties through PreloadCache. It then touches two setting classes so they are loaded early.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.setting.SettingCache;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.setting.SettingKeys2;

@TaskDescription(
        constrains = "mainProcess",
        stage = "attachBaseContext",
        track = "background"
)
public class PreloadSpTask extends BootTask implements ExecutableTask {
    private Context context;
    private PreloadCache preloader;

    @TaskAction
    public void action() {
        this.run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // Shared preferences are preloaded before the property warm-up, and both run synchronously
        // on this thread.
        PreloadCache.tasks.preloadSp(this.context, this.preloader).run();
        PreloadCache.tasks.warmUpProperty(this.context, this.preloader).run();
        // Touched only to warm up the setting classes.
        SettingCache.getContext();
        SettingKeys2.AB_VERSION.getName();
    }

    public PreloadSpTask(Context context, PreloadCache preloader) {
        this.context = context;
        this.preloader = preloader;
    }
}
