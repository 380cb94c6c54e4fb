/*
 * After boot, when the camera prestart setting equals 1, warms up camera work on a background
 * track. It preloads the camera plugin package, preloads camera resources with the stored context,
 * fetches the upload auth key and obtains the effect manager. Any other setting value makes
 * execute a no-op.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.AppGraph;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;

@TaskDescription(
        constrains = "mainProcess",
        stage = "bootFinish",
        track = "background"
)
public class CameraPrestartTask extends BootTask implements ExecutableTask {
    private Context context;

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
        // Only the exact value 1 enables prestart. A value of 0 or any other number skips all four
        // steps.
        if (CoreSettingKeys.ENABLE_CAMERATASK_PRESTART.getValue() == 1) {
            AppGraph.combinationGraph()
                    .provideIPlugin()
                    .preload(PluginType.Camera.getPackageName());
            ((ShortVideoGraph) AppGraph.graph()).shortVideoClient().preloadCameraRes(context);
            ((ShortVideoGraph) AppGraph.graph()).shortVideoClient().fetchUploadAuthKey();
            // The returned effect manager is not used; only the call itself is made.
            AppGraph.combinationGraph().hostApp().getEffectManager();
        }

    }

    public CameraPrestartTask(Context context) {
        this.context = context;
    }
}
