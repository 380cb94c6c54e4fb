/*
 * On activity events, once the hotsoon_ua_config setting is true and the application is available,
 * reads the WebView default user agent. It passes that value as web_ua in AppLog's custom header.
 * webUaSet limits this to once per task instance. While the setting is false, every run checks it
 * again.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.os.Bundle;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.di.AppGraph;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.horn.ExecutableTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;

@TaskDescription(
        constrains = "mainProcess",
        stage = "anyActivity",
        track = "immediate"
)
public class WebUserAgentHeaderTask extends BootTask implements ExecutableTask {
    private boolean webUaSet;

    private boolean isWebUaConfigEnabled() {
        // A new SettingKey is built on every call with a default of false, and its value is
        // unboxed to boolean.
        return (Boolean) (new SettingKey<>("hotsoon_ua_config", Boolean.valueOf(false))).getValue();
    }

    @Override
    public void execute() {
        if (AppGraph.combinationGraph().application() != null) {
            if (this.isWebUaConfigEnabled() && !this.webUaSet) {
                // The flag is set before the user agent is read, so an exception while building
                // the header still prevents a retry on this instance.
                this.webUaSet = true;
                Bundle bundle = new Bundle();
                bundle.putString("web_ua", AdsAppLauncher.getWebViewDefaultUserAgent(AppGraph.combinationGraph().application(), null));
                AppLog.setCustomerHeader(bundle);
            }
        }
    }

    @TaskAction
    public void action(WeakActivityContext activityContext) {
        // The activity context is not used; each activity event simply triggers the same once-only
        // check.
        run();
    }
}
