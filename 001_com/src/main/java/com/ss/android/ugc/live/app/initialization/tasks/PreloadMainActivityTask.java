/*
 * Preloads the main activity layout, its drawables and the main fragment drawable into
 * PreloadCache at the attachBaseContext stage on the handler-thread track. Unlike the main tab and
 * main fragment tasks it defines no canRun check, so it also preloads for direct-to-detail
 * launches.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.PreloadCache;

@TaskDescription(
        constrains = "mainProcess",
        stage = "attachBaseContext",
        track = "handler-thread"
)
public class PreloadMainActivityTask extends BootTask implements ExecutableTask {
    private Context context;
    private PreloadCache preloader;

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
        // The three preloads run in order on the calling thread with the same context and cache. A
        // throw stops the remaining ones.
        PreloadCache.tasks.preloadMainActivityLayout(this.context, this.preloader).run();
        PreloadCache.tasks.preloadMainActivityDrawable(this.context, this.preloader).run();
        PreloadCache.tasks.preloadMainFragmentDrawable(this.context, this.preloader).run();
    }

    public PreloadMainActivityTask(Context context, PreloadCache preloader) {
        this.context = context;
        this.preloader = preloader;
    }
}
