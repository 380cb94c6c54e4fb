/*
 * Stores two values in shared preferences at appCreateEnd, on the background track, for
 * main-process i18n builds: the advertising id from AdViewHelper under symphony_gaid, and a
 * generated tracking user agent under symphony_ua. The advertising id is written first, and both
 * writes use the context given to the constructor.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.network.useragent.NetworkUserAgent;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.ad.adapter.AdViewHelper;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(
    constrains = {"mainProcess", "i18n"},
    stage = "appCreateEnd",
    track = "background"
)
public class SymphonyInfoTask extends BootTask implements Trigger {

    private Context context;

    public SymphonyInfoTask(Context context) {

        this.context = context;
    }

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        putGaid(context);
        putUserAgent(context);
    }

    private void putUserAgent(Context context) {
        String ua = NetworkUserAgent.generateTrackingUserAgent(context);
        SharedPrefHelper.from(context)
            .putEnd("symphony_ua", ua);
    }

    // The id is written exactly as AdViewHelper returns it; no check is made on it before the
    // preference write.
    private void putGaid(Context context) {
        String gaid = AdViewHelper.getGaid(context);
        SharedPrefHelper.from(context)
            .putEnd("symphony_gaid", gaid);
    }
}
