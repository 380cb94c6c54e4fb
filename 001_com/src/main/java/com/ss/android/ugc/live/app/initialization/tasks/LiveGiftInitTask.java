/*
 * Once settings loading ends or fails, starts live gift resource setup right away on the main
 * process, if the build flags and a setting allow it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.android.livesdkproxy.host.LiveSdkHost;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.setting.LiveSettingKeys;

@TaskDescription(constrains = "mainProcess", stage = "settingEndOrError", track = "immediate")
public class LiveGiftInitTask extends BootTask implements Trigger {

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
        if (AppConfig2.IS_I18N && !AppConfig2.IS_VIGO) {
            return;
        }

        // Here, initGiftResource runs only when LIVE_GIFT_DOWNLOAD_TIME_ABC is 0 and the live
        // plugin is installed. GiftActivityInitTask makes the same call from activities, under the
        // same build check.
        if (LiveSettingKeys.LIVE_GIFT_DOWNLOAD_TIME_ABC.getValue() == 0) {
            if (LiveSdkHost.isPluginInstalled()) {
                LiveSdkHost.initGiftResource();
            }
        }
    }
}
