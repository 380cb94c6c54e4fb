/*
 * Background task at bootFinish that initializes ViewInflaters with the video cover SR setting
 * when that setting is 1 or 2.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.detail.click.ViewInflaters;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;

@TaskDescription(
        constrains = "mainProcess",
        stage = "bootFinish",
        track = "background"
)
public class VideoCoverSrTask extends BootTask implements Trigger {
    private Context context;

    @TaskAction
    public void action() {
        run();
    }

    /**
     * Returns false, opting out of the base task's crash catching.
     */
    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public void execute() {
        // Any other value, such as 0 or 3, leaves ViewInflaters uninitialized; for 2 the init call
        // receives 2. The setting is read again for the call.
        if (PlaybackSettingKeys.VIDEO_COVER_SR.getValue() == 1 || PlaybackSettingKeys.VIDEO_COVER_SR.getValue() == 2) {
            ViewInflaters.init(context, PlaybackSettingKeys.VIDEO_COVER_SR.getValue());
        }
    }

    public VideoCoverSrTask(Context context) {
        this.context = context;
    }
}
