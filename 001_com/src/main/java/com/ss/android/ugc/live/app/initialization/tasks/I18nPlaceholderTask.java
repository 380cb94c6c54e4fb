/*
 * Does no work of its own: its execute is empty, so it only takes a slot in the settingEnd stage
 * on the background track under the mainProcess and i18n constraints.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

@TaskDescription(stage = "settingEnd", track = "background", constrains = { "mainProcess", "i18n" })
public class I18nPlaceholderTask extends BootTask implements Trigger {

    @TaskAction
    public void action() {
        run();
    }

    @Override public void execute() {

    }

}
