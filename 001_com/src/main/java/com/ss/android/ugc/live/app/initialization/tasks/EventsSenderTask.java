/*
 * Points EventsSender at a host saved in preferences and turns sending on. It runs at app creation
 * only when the main-process and localTest constraints hold. An empty or missing host leaves
 * EventsSender untouched.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.util.EventsSender;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

@TaskDescription(stage = "appCreateBegin",
        track = "immediate",
        constrains = {
                "mainProcess",
                "localTest"
        })
public class EventsSenderTask extends BootTask implements Trigger {

    private Context context;

    public EventsSenderTask(Context context) {
        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Read from PreferenceKeys on each run, so a changed preference takes effect at the next
        // launch.
        String host = PreferenceKeys.EVENT_SENDER_HOST.getValue();
        configureEventsHost(host);
    }

    private void configureEventsHost(String host) {
        // TextUtils.isEmpty covers both null and the empty string. The host is set before sending
        // is enabled.
        if (!TextUtils.isEmpty(host)) {
            EventsSender.inst().setHost(host);
            EventsSender.inst().setSenderEnable(true);
        }
    }
}
