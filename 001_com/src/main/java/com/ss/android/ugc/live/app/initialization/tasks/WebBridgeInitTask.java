/*
 * Initializes the web host bridge after the feed ends, declared for both the main process and
 * other processes on the immediate track.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

@TaskDescription(
        constrains = {"mainProcess", "otherProcess"},
        stage = "feedEnd",
        track = "immediate"
)
public class WebBridgeInitTask extends BootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }

    // Lazy, so the WebHostService is created only when execute calls get(), not at task
    // construction.
    private Lazy<WebHostService> webBridge;

    public WebBridgeInitTask(Lazy<WebHostService> webBridge) {
        this.webBridge = webBridge;
    }

    @Override
    public void execute() {
        webBridge.get().initBridge();
    }
}
