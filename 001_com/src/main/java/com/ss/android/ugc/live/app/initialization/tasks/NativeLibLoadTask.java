/*
 * Loads the cms and then the userinfo native libraries through SafelyLibraryLoader at the
 * attach-base-context stage, using the context given at construction. It runs only in the main
 * process, on the background track.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.common.utility.tools.SafelyLibraryLoader;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(constrains = "mainProcess", stage = "attachBaseContext", track = "background")
public class NativeLibLoadTask extends BootTask implements Trigger {

    private Context context;

    public NativeLibLoadTask(Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        SafelyLibraryLoader.loadLibrary(context, "cms");
        SafelyLibraryLoader.loadLibrary(context, "userinfo");
    }
}
