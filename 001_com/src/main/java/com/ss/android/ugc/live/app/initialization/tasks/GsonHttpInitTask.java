/*
 * Defines a main-process boot task for cn builds at the uiShown stage on the background track. Its
 * constructor takes a context and lazy app context, HTTP client and Gson handles without storing
 * them, and its execute override does nothing.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
    constrains = {"mainProcess", "cn"},
    stage = "uiShown",
    track = "background"
)
public class GsonHttpInitTask extends BootTask implements Trigger {
    public GsonHttpInitTask(
        Context context,
        Lazy<AppContext> appContextLazy,
        Lazy<HttpClient2> httpClientLazy,
        Lazy<Gson> gsonLazy
    ) {

    }

    // Framework entry point; it delegates to the inherited run().
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        //no op
    }
}
