/*
 * Brings up MainActivity for a main-screen link unless ActivityMonitor reports it already started
 * or the current process name contains "miniapp".
 */
package com.ss.android.ugc.live.schema.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.main.MainActivity;

public class MainSchemaHandler extends SchemaAction {
    private ActivityMonitor activityMonitor;

    public MainSchemaHandler(ActivityMonitor activityMonitor) {
        this.activityMonitor = activityMonitor;
    }

    @Override
    public boolean act(Context context, String s, SchemaParams schemaParams) {
        if (!this.activityMonitor.isActivityStarted(MainActivity.class) && !ToolUtils.getCurProcessName(context).contains("miniapp")) {
            Intent intent = new Intent(context, MainActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP; 268435456, FLAG_ACTIVITY_NEW_TASK, is needed
            // when the context is not an Activity.
            intent.addFlags(67108864);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

        // onActionDone runs whether or not an activity was started, so a skipped launch still
        // completes the action.
        this.onActionDone();
        return true;
    }
}
